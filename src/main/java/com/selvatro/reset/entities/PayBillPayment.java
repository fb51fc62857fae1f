/*
 * Holds a bill payment's merchant, amount and description as a serializable value object. Equality
 * and hashing use all three fields, with amount checked first.
 */
package com.selvatro.reset.entities;

import java.io.Serializable;

/**
 * POJO Class for Bill Payment
 */

public class PayBillPayment implements Serializable {
    /**
     * Fixes the serialization stream version. Changing it breaks deserializing data written with
     * the current value.
     */
    private static final long serialVersionUID = 3988495917971047491L;

    /**
     * Serializing a PayBillPayment with a non-null basicMerchant also serializes that object. If
     * BasicMerchant is not Serializable, writeObject throws NotSerializableException.
     */
    public BasicMerchant basicMerchant;
    public Double amount;
    public String description;

    public PayBillPayment(BasicMerchant basicMerchant, Double amount, String description) {
        this.basicMerchant = basicMerchant;
        this.amount = amount;
        this.description = description;
    }

    public boolean canEqual(final Object other) {
        return other instanceof PayBillPayment;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PayBillPayment)) return false;
        final PayBillPayment other = (PayBillPayment) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$amount = this.amount;
        final Object other$amount = other.amount;
        // Double.equals compares bit patterns, so 0.0 and -0.0 differ and NaN equals NaN.
        if (this$amount == null ? other$amount != null : !((Double) this$amount).equals(other$amount)) return false;
        final Object this$basicMerchant = this.basicMerchant;
        final Object other$basicMerchant = other.basicMerchant;
        // Merchant equality is decided by BasicMerchant.equals.
        if (this$basicMerchant == null ? other$basicMerchant != null : !((BasicMerchant) this$basicMerchant).equals(other$basicMerchant))
            return false;
        final Object this$description = this.description;
        final Object other$description = other.description;
        if (this$description == null ? other$description != null : !((String) this$description).equals(other$description))
            return false;
        return true;
    }

    public int hashCode() {
        int result = 1;
        final Object $amount = this.amount;
        // All three fields null give 102, then 6061, then 357642, folding amount, basicMerchant
        // and description in that order.
        result = result * 59 + (($amount == null) ? 43 : $amount.hashCode());
        final Object $basicMerchant = this.basicMerchant;
        result = result * 59 + (($basicMerchant == null) ? 43 : $basicMerchant.hashCode());
        final Object $description = this.description;
        result = result * 59 + (($description == null) ? 43 : $description.hashCode());
        return result;
    }

    public String toString() {
        return "PayBillPayment(basicMerchant=" + this.basicMerchant + ", amount=" + this.amount + ", description=" + this.description + ")";
    }
}
