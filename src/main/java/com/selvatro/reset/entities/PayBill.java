/*
 * Describes a request to pay a bill to an external biller for a contract, with an optional alias
 * and a flag for saving the contract. equals checks the Boolean flag first and then the four
 * strings. hashCode folds the fields in that same order, so the two stay consistent.
 */
package com.selvatro.reset.entities;

/**
 * POJO Class for Paying a Bill
 */

public class PayBill {
    public String external_biller_id;
    /**
     * The amount is a String, so equality is textual: "10" and "10.00" are different PayBill
     * values even though they name the same sum.
     */
    public String amount;
    public String contract_external_reference;
    public String contract_alias;
    /**
     * A boxed Boolean with three states. null, true and false are each distinct in equals and give
     * different hashes.
     */
    public Boolean save_contract;

    public PayBill(String external_biller_id, String amount, String contract_external_reference, String contract_alias, Boolean save_contract) {
        this.external_biller_id = external_biller_id;
        this.amount = amount;
        this.contract_external_reference = contract_external_reference;
        this.contract_alias = contract_alias;
        this.save_contract = save_contract;
    }

    public boolean canEqual(final Object other) {
        return other instanceof PayBill;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PayBill)) return false;
        final PayBill other = (PayBill) o;
        if (!other.canEqual((Object) this)) return false;
        // save_contract is compared before the strings even though it is declared last. The
        // hashCode below matches this order.
        final Object this$save_contract = this.save_contract;
        final Object other$save_contract = other.save_contract;
        // Boolean.equals matches only another Boolean with the same value. A null flag equals only
        // another null flag.
        if (this$save_contract == null ? other$save_contract != null : !((Boolean) this$save_contract).equals(other$save_contract))
            return false;
        final Object this$external_biller_id = this.external_biller_id;
        final Object other$external_biller_id = other.external_biller_id;
        if (this$external_biller_id == null ? other$external_biller_id != null : !((String) this$external_biller_id).equals(other$external_biller_id))
            return false;
        final Object this$amount = this.amount;
        final Object other$amount = other.amount;
        if (this$amount == null ? other$amount != null : !((String) this$amount).equals(other$amount)) return false;
        final Object this$contract_external_reference = this.contract_external_reference;
        final Object other$contract_external_reference = other.contract_external_reference;
        if (this$contract_external_reference == null ? other$contract_external_reference != null : !((String) this$contract_external_reference).equals(other$contract_external_reference))
            return false;
        final Object this$contract_alias = this.contract_alias;
        final Object other$contract_alias = other.contract_alias;
        if (this$contract_alias == null ? other$contract_alias != null : !((String) this$contract_alias).equals(other$contract_alias))
            return false;
        return true;
    }

    public int hashCode() {
        int result = 1;
        final Object $save_contract = this.save_contract;
        // Boolean.hashCode gives 1231 for true and 1237 for false. With save_contract true and the
        // rest null: 1*59+1231=1290, then 1290*59+43=76153 for external_biller_id, and so on.
        result = result * 59 + (($save_contract == null) ? 43 : $save_contract.hashCode());
        final Object $external_biller_id = this.external_biller_id;
        result = result * 59 + (($external_biller_id == null) ? 43 : $external_biller_id.hashCode());
        final Object $amount = this.amount;
        result = result * 59 + (($amount == null) ? 43 : $amount.hashCode());
        final Object $contract_external_reference = this.contract_external_reference;
        result = result * 59 + (($contract_external_reference == null) ? 43 : $contract_external_reference.hashCode());
        final Object $contract_alias = this.contract_alias;
        result = result * 59 + (($contract_alias == null) ? 43 : $contract_alias.hashCode());
        return result;
    }

    public String toString() {
        // Fields print in declaration order, unlike the comparison order, and nulls appear as
        // "null".
        return "PayBill(external_biller_id=" + this.external_biller_id + ", amount=" + this.amount + ", contract_external_reference=" + this.contract_external_reference + ", contract_alias=" + this.contract_alias + ", save_contract=" + this.save_contract + ")";
    }
}
