/*
 * Holds a payee's identity, bank institution, account, contact and document details as a
 * serializable value object with ten string fields. equals compares all ten in declaration order
 * and returns false at the first mismatch. hashCode folds the same ten fields in that order.
 * toString prints every field, including account_number, email and document_id.
 */
package com.selvatro.reset.entities;

import java.io.Serializable;

/**
 * POJO Class for Payees
 */

public class Payees implements Serializable {
    /**
     * Fixes the serialization stream version. Changing it makes stored Payees data fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 3988495917971005488L;

    /**
     * All fields are public, mutable and may be null. Modifying one after an instance is placed in
     * a hash-based collection changes its hash and can strand the entry.
     */
    public String id;
    public String name;
    public String institution_name;
    public String institution_code;
    public String account_number;
    public String status;
    public String email;
    public String account_type;
    public String document_id;
    public String identity_document_type;

    /**
     * Ten String parameters in a row are matched only by position. Swapping institution_name with
     * institution_code, or document_id with identity_document_type, compiles and silently stores
     * the wrong values.
     */
    public Payees(String id, String name, String institution_name, String institution_code, String account_number, String status, String email, String account_type, String document_id, String identity_document_type) {
        this.id = id;
        this.name = name;
        this.institution_name = institution_name;
        this.institution_code = institution_code;
        this.account_number = account_number;
        this.status = status;
        this.email = email;
        this.account_type = account_type;
        this.document_id = document_id;
        this.identity_document_type = identity_document_type;
    }

    public boolean canEqual(final Object other) {
        return other instanceof Payees;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof Payees)) return false;
        final Payees other = (Payees) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.id;
        final Object other$id = other.id;
        // Each check counts two nulls as equal and null against a value as unequal. A difference
        // in id already ends the comparison before the other nine fields are read.
        if (this$id == null ? other$id != null : !((String) this$id).equals(other$id)) return false;
        final Object this$name = this.name;
        final Object other$name = other.name;
        if (this$name == null ? other$name != null : !((String) this$name).equals(other$name)) return false;
        final Object this$institution_name = this.institution_name;
        final Object other$institution_name = other.institution_name;
        if (this$institution_name == null ? other$institution_name != null : !((String) this$institution_name).equals(other$institution_name))
            return false;
        final Object this$institution_code = this.institution_code;
        final Object other$institution_code = other.institution_code;
        if (this$institution_code == null ? other$institution_code != null : !((String) this$institution_code).equals(other$institution_code))
            return false;
        final Object this$account_number = this.account_number;
        final Object other$account_number = other.account_number;
        if (this$account_number == null ? other$account_number != null : !((String) this$account_number).equals(other$account_number))
            return false;
        final Object this$status = this.status;
        final Object other$status = other.status;
        if (this$status == null ? other$status != null : !((String) this$status).equals(other$status)) return false;
        final Object this$email = this.email;
        final Object other$email = other.email;
        // String.equals is case-sensitive, so emails differing only in letter case make two Payees
        // unequal.
        if (this$email == null ? other$email != null : !((String) this$email).equals(other$email)) return false;
        final Object this$account_type = this.account_type;
        final Object other$account_type = other.account_type;
        if (this$account_type == null ? other$account_type != null : !((String) this$account_type).equals(other$account_type))
            return false;
        final Object this$document_id = this.document_id;
        final Object other$document_id = other.document_id;
        if (this$document_id == null ? other$document_id != null : !((String) this$document_id).equals(other$document_id))
            return false;
        final Object this$identity_document_type = this.identity_document_type;
        final Object other$identity_document_type = other.identity_document_type;
        if (this$identity_document_type == null ? other$identity_document_type != null : !((String) this$identity_document_type).equals(other$identity_document_type))
            return false;
        return true;
    }

    public int hashCode() {
        int result = 1;
        final Object $id = this.id;
        // Starting at 1, each field adds its hash, or 43 for null, after multiplying by 59. The
        // first three all-null steps give 102, 6061, 357642.
        result = result * 59 + (($id == null) ? 43 : $id.hashCode());
        final Object $name = this.name;
        result = result * 59 + (($name == null) ? 43 : $name.hashCode());
        final Object $institution_name = this.institution_name;
        result = result * 59 + (($institution_name == null) ? 43 : $institution_name.hashCode());
        final Object $institution_code = this.institution_code;
        result = result * 59 + (($institution_code == null) ? 43 : $institution_code.hashCode());
        final Object $account_number = this.account_number;
        result = result * 59 + (($account_number == null) ? 43 : $account_number.hashCode());
        final Object $status = this.status;
        result = result * 59 + (($status == null) ? 43 : $status.hashCode());
        final Object $email = this.email;
        result = result * 59 + (($email == null) ? 43 : $email.hashCode());
        final Object $account_type = this.account_type;
        result = result * 59 + (($account_type == null) ? 43 : $account_type.hashCode());
        final Object $document_id = this.document_id;
        result = result * 59 + (($document_id == null) ? 43 : $document_id.hashCode());
        final Object $identity_document_type = this.identity_document_type;
        result = result * 59 + (($identity_document_type == null) ? 43 : $identity_document_type.hashCode());
        // Ten rounds of *59 overflow int and wrap. The value is still the same for equal field
        // contents, which keeps it consistent with equals.
        return result;
    }

    public String toString() {
        // Null fields print as "null", and the fields appear in declaration order.
        return "Payees(id=" + this.id + ", name=" + this.name + ", institution_name=" + this.institution_name + ", institution_code=" + this.institution_code + ", account_number=" + this.account_number + ", status=" + this.status + ", email=" + this.email + ", account_type=" + this.account_type + ", document_id=" + this.document_id + ", identity_document_type=" + this.identity_document_type + ")";
    }
}
