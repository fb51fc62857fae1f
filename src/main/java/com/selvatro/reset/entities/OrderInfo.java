/*
 * Represents one order's details. It holds wallet, reference and transaction ids, an amount, text
 * fields, a status and two nested consumer and merchant objects. equals compares every field and
 * stops at the first mismatch. hashCode folds the same fields in the same order, so equal objects
 * always hash equally. toString includes the nested objects through their own toString.
 */
package com.selvatro.reset.entities;

/**
 * POJO to build the response to get Order Info
 */

public class OrderInfo {
    public String wallet_id;
    public String reference_id;
    /**
     * A boxed Double, so it can be null. equals treats two null amounts as equal.
     */
    public Double amount;
    /**
     * Stored as text, so timestamps are compared character by character. Two strings for the same
     * instant in different formats are unequal.
     */
    public String created;
    public String operation_type;
    public String name;
    public String description;
    public String transaction_id;
    /**
     * Equality and hashing of the nested objects depend entirely on BasicConsumer's and
     * BasicMerchant's own equals and hashCode.
     */
    public BasicConsumer basicConsumer;
    public BasicMerchant basicMerchant;
    public String status;

    public OrderInfo(String wallet_id, String reference_id, Double amount, String created, String operation_type, String name, String description, String transaction_id, BasicConsumer basicConsumer, BasicMerchant basicMerchant, String status) {
        this.wallet_id = wallet_id;
        this.reference_id = reference_id;
        this.amount = amount;
        this.created = created;
        this.operation_type = operation_type;
        this.name = name;
        this.description = description;
        this.transaction_id = transaction_id;
        this.basicConsumer = basicConsumer;
        this.basicMerchant = basicMerchant;
        this.status = status;
    }

    public boolean canEqual(final Object other) {
        return other instanceof OrderInfo;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof OrderInfo)) return false;
        final OrderInfo other = (OrderInfo) o;
        if (!other.canEqual((Object) this)) return false;
        // amount is compared first even though it is declared third. The hashCode below follows
        // the same order.
        final Object this$amount = this.amount;
        final Object other$amount = other.amount;
        // Double.equals compares bit patterns. So 0.0 and -0.0 are unequal while NaN equals NaN,
        // unlike the == operator on primitives. 10.0 and 10.00 are the same double and compare
        // equal.
        if (this$amount == null ? other$amount != null : !((Double) this$amount).equals(other$amount)) return false;
        final Object this$wallet_id = this.wallet_id;
        final Object other$wallet_id = other.wallet_id;
        if (this$wallet_id == null ? other$wallet_id != null : !((String) this$wallet_id).equals(other$wallet_id))
            return false;
        final Object this$reference_id = this.reference_id;
        final Object other$reference_id = other.reference_id;
        if (this$reference_id == null ? other$reference_id != null : !((String) this$reference_id).equals(other$reference_id))
            return false;
        final Object this$created = this.created;
        final Object other$created = other.created;
        if (this$created == null ? other$created != null : !((String) this$created).equals(other$created))
            return false;
        final Object this$operation_type = this.operation_type;
        final Object other$operation_type = other.operation_type;
        if (this$operation_type == null ? other$operation_type != null : !((String) this$operation_type).equals(other$operation_type))
            return false;
        final Object this$name = this.name;
        final Object other$name = other.name;
        if (this$name == null ? other$name != null : !((String) this$name).equals(other$name)) return false;
        final Object this$description = this.description;
        final Object other$description = other.description;
        if (this$description == null ? other$description != null : !((String) this$description).equals(other$description))
            return false;
        final Object this$transaction_id = this.transaction_id;
        final Object other$transaction_id = other.transaction_id;
        if (this$transaction_id == null ? other$transaction_id != null : !((String) this$transaction_id).equals(other$transaction_id))
            return false;
        final Object this$basicConsumer = this.basicConsumer;
        final Object other$basicConsumer = other.basicConsumer;
        // Delegates to BasicConsumer.equals. A null on one side and a non-null on the other is
        // unequal, and both null is equal.
        if (this$basicConsumer == null ? other$basicConsumer != null : !((BasicConsumer) this$basicConsumer).equals(other$basicConsumer))
            return false;
        final Object this$basicMerchant = this.basicMerchant;
        final Object other$basicMerchant = other.basicMerchant;
        if (this$basicMerchant == null ? other$basicMerchant != null : !((BasicMerchant) this$basicMerchant).equals(other$basicMerchant))
            return false;
        final Object this$status = this.status;
        final Object other$status = other.status;
        if (this$status == null ? other$status != null : !((String) this$status).equals(other$status)) return false;
        return true;
    }

    public int hashCode() {
        int result = 1;
        final Object $amount = this.amount;
        // With eleven fields the repeated *59 soon overflows int and wraps silently. The result
        // stays deterministic for equal field values, which is all hashing needs.
        result = result * 59 + (($amount == null) ? 43 : $amount.hashCode());
        final Object $wallet_id = this.wallet_id;
        result = result * 59 + (($wallet_id == null) ? 43 : $wallet_id.hashCode());
        final Object $reference_id = this.reference_id;
        result = result * 59 + (($reference_id == null) ? 43 : $reference_id.hashCode());
        final Object $created = this.created;
        result = result * 59 + (($created == null) ? 43 : $created.hashCode());
        final Object $operation_type = this.operation_type;
        result = result * 59 + (($operation_type == null) ? 43 : $operation_type.hashCode());
        final Object $name = this.name;
        result = result * 59 + (($name == null) ? 43 : $name.hashCode());
        final Object $description = this.description;
        result = result * 59 + (($description == null) ? 43 : $description.hashCode());
        final Object $transaction_id = this.transaction_id;
        result = result * 59 + (($transaction_id == null) ? 43 : $transaction_id.hashCode());
        final Object $basicConsumer = this.basicConsumer;
        result = result * 59 + (($basicConsumer == null) ? 43 : $basicConsumer.hashCode());
        final Object $basicMerchant = this.basicMerchant;
        result = result * 59 + (($basicMerchant == null) ? 43 : $basicMerchant.hashCode());
        final Object $status = this.status;
        // status is folded in last. An OrderInfo with every field null hashes to the eleventh step
        // of the 102, 6061, 357642 sequence, after wrapping.
        result = result * 59 + (($status == null) ? 43 : $status.hashCode());
        return result;
    }

    public String toString() {
        // Null fields print as "null". Nested objects are rendered by their own toString.
        return "OrderInfo(wallet_id=" + this.wallet_id + ", reference_id=" + this.reference_id + ", amount=" + this.amount + ", created=" + this.created + ", operation_type=" + this.operation_type + ", name=" + this.name + ", description=" + this.description + ", transaction_id=" + this.transaction_id + ", basicConsumer=" + this.basicConsumer + ", basicMerchant=" + this.basicMerchant + ", status=" + this.status + ")";
    }
}
