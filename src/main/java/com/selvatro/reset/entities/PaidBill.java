/*
 * Holds a paid bill's internal id and its external reference and external id as a serializable
 * value object. equals and hashCode compare all three strings, and toString lists them in
 * declaration order.
 */
package com.selvatro.reset.entities;

import java.io.Serializable;

/**
 * POJO Class for Paid Bill Info
 */

public class PaidBill implements Serializable {
    /**
     * Fixes the serialization stream version. Changing it makes stored PaidBill data fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -3016023602662381L;

    /**
     * Three separate strings with no check that any is set. Any of them may be null.
     */
    public String paid_bill_id;
    public String paid_bill_external_reference;
    public String paid_bill_external_id;

    /**
     * All three parameters are String, so swapping the reference and id arguments still compiles
     * and silently stores them in the wrong fields.
     */
    public PaidBill(String paid_bill_id, String paid_bill_external_reference, String paid_bill_external_id) {
        this.paid_bill_id = paid_bill_id;
        this.paid_bill_external_reference = paid_bill_external_reference;
        this.paid_bill_external_id = paid_bill_external_id;
    }

    public boolean canEqual(final Object other) {
        return other instanceof PaidBill;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PaidBill)) return false;
        final PaidBill other = (PaidBill) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$paid_bill_id = this.paid_bill_id;
        final Object other$paid_bill_id = other.paid_bill_id;
        // Comparison stops at the first differing field. Two nulls count as equal, and null
        // against a value does not.
        if (this$paid_bill_id == null ? other$paid_bill_id != null : !((String) this$paid_bill_id).equals(other$paid_bill_id))
            return false;
        final Object this$paid_bill_external_reference = this.paid_bill_external_reference;
        final Object other$paid_bill_external_reference = other.paid_bill_external_reference;
        if (this$paid_bill_external_reference == null ? other$paid_bill_external_reference != null : !((String) this$paid_bill_external_reference).equals(other$paid_bill_external_reference))
            return false;
        final Object this$paid_bill_external_id = this.paid_bill_external_id;
        final Object other$paid_bill_external_id = other.paid_bill_external_id;
        if (this$paid_bill_external_id == null ? other$paid_bill_external_id != null : !((String) this$paid_bill_external_id).equals(other$paid_bill_external_id))
            return false;
        return true;
    }

    public int hashCode() {
        int result = 1;
        final Object $paid_bill_id = this.paid_bill_id;
        // With all fields null the hash runs 1*59+43=102, 102*59+43=6061, 6061*59+43=357642. Any
        // non-null field replaces its 43 with String.hashCode.
        result = result * 59 + (($paid_bill_id == null) ? 43 : $paid_bill_id.hashCode());
        final Object $paid_bill_external_reference = this.paid_bill_external_reference;
        result = result * 59 + (($paid_bill_external_reference == null) ? 43 : $paid_bill_external_reference.hashCode());
        final Object $paid_bill_external_id = this.paid_bill_external_id;
        result = result * 59 + (($paid_bill_external_id == null) ? 43 : $paid_bill_external_id.hashCode());
        return result;
    }

    public String toString() {
        return "PaidBill(paid_bill_id=" + this.paid_bill_id + ", paid_bill_external_reference=" + this.paid_bill_external_reference + ", paid_bill_external_id=" + this.paid_bill_external_id + ")";
    }
}
