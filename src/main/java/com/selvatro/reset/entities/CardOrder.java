/*
 * Holds one card order as thirteen public, mutable fields. The constructor fills them by position
 * and nothing checks them. equals and hashCode walk the same fields in the same order, so two
 * instances whose fields all match compare equal and hash alike. The timestamps are plain strings
 * compared as text, so the same moment written in two formats counts as different. Any field can
 * be reassigned after construction, and changing one alters hashCode. An instance already used as
 * a key in a hash-based set or map can then no longer be found there.
 */
package com.selvatro.reset.entities;

public class CardOrder {
    public Integer card_order_id;
    public Integer user_id;
    public String user_name;
    public String user_surname;
    public String user_avatar;
    public String order_status;
    public String order_type;
    public String user_nationality;
    public String user_country_residence;
    public String address;
    public String description;
    public String created_at;
    public String updated_at;

    /**
     * Assigns the arguments in declaration order with no checks, and any argument may be null.
     * Many adjacent parameters share the type String, so swapping two of them at a call site still
     * compiles.
     */
    public CardOrder(Integer card_order_id, Integer user_id, String user_name, String user_surname, String user_avatar, String order_status, String order_type, String user_nationality, String user_country_residence, String address, String description, String created_at, String updated_at) {
        this.card_order_id = card_order_id;
        this.user_id = user_id;
        this.user_name = user_name;
        this.user_surname = user_surname;
        this.user_avatar = user_avatar;
        this.order_status = order_status;
        this.order_type = order_type;
        this.user_nationality = user_nationality;
        this.user_country_residence = user_country_residence;
        this.address = address;
        this.description = description;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    /**
     * Reports whether other may be equal to this type. equals calls it on the other object, so a
     * subclass that overrides it to demand its own type makes equality fail in both directions
     * rather than only one.
     */
    public boolean canEqual(Object other) {
        return other instanceof CardOrder;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true at once; a null or an object of another type returns
        // false at the instanceof test.
        if (o == this) return true;
        if (!(o instanceof CardOrder)) return false;
        CardOrder other = (CardOrder) o;
        if (!other.canEqual((Object) this)) return false;
        // Each pair of fields counts as equal when both are null or when equals on the first
        // holds. Integer.equals compares values, so two separate Integer objects holding 1000
        // match even though == on them might not.
        Object this$card_order_id = this.card_order_id;
        Object other$card_order_id = other.card_order_id;
        if (this$card_order_id == null ? other$card_order_id != null : !this$card_order_id.equals(other$card_order_id))
            return false;
        Object this$user_id = this.user_id;
        Object other$user_id = other.user_id;
        if (this$user_id == null ? other$user_id != null : !this$user_id.equals(other$user_id)) return false;
        Object this$user_name = this.user_name;
        Object other$user_name = other.user_name;
        if (this$user_name == null ? other$user_name != null : !this$user_name.equals(other$user_name)) return false;
        Object this$user_surname = this.user_surname;
        Object other$user_surname = other.user_surname;
        if (this$user_surname == null ? other$user_surname != null : !this$user_surname.equals(other$user_surname))
            return false;
        Object this$user_avatar = this.user_avatar;
        Object other$user_avatar = other.user_avatar;
        if (this$user_avatar == null ? other$user_avatar != null : !this$user_avatar.equals(other$user_avatar))
            return false;
        Object this$order_status = this.order_status;
        Object other$order_status = other.order_status;
        if (this$order_status == null ? other$order_status != null : !this$order_status.equals(other$order_status))
            return false;
        Object this$order_type = this.order_type;
        Object other$order_type = other.order_type;
        if (this$order_type == null ? other$order_type != null : !this$order_type.equals(other$order_type))
            return false;
        Object this$user_nationality = this.user_nationality;
        Object other$user_nationality = other.user_nationality;
        if (this$user_nationality == null ? other$user_nationality != null : !this$user_nationality.equals(other$user_nationality))
            return false;
        Object this$user_country_residence = this.user_country_residence;
        Object other$user_country_residence = other.user_country_residence;
        if (this$user_country_residence == null ? other$user_country_residence != null : !this$user_country_residence.equals(other$user_country_residence))
            return false;
        Object this$address = this.address;
        Object other$address = other.address;
        if (this$address == null ? other$address != null : !this$address.equals(other$address)) return false;
        Object this$description = this.description;
        Object other$description = other.description;
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        Object this$created_at = this.created_at;
        Object other$created_at = other.created_at;
        if (this$created_at == null ? other$created_at != null : !this$created_at.equals(other$created_at))
            return false;
        Object this$updated_at = this.updated_at;
        Object other$updated_at = other.updated_at;
        if (this$updated_at == null ? other$updated_at != null : !this$updated_at.equals(other$updated_at))
            return false;
        // Reached only when all thirteen pairs matched; the first mismatch returns earlier.
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals checks them: start at 1, then for each field
        // multiply by 59 and add its hash, or 43 for null. With card_order_id 5 and user_id null,
        // the first two steps give 1*59+5 = 64 and 64*59+43 = 3819. int arithmetic wraps silently
        // on overflow. Reordering the steps changes every hash but keeps it consistent with
        // equals.
        final int PRIME = 59;
        int result = 1;
        Object $card_order_id = this.card_order_id;
        result = result * PRIME + ($card_order_id == null ? 43 : $card_order_id.hashCode());
        Object $user_id = this.user_id;
        result = result * PRIME + ($user_id == null ? 43 : $user_id.hashCode());
        Object $user_name = this.user_name;
        result = result * PRIME + ($user_name == null ? 43 : $user_name.hashCode());
        Object $user_surname = this.user_surname;
        result = result * PRIME + ($user_surname == null ? 43 : $user_surname.hashCode());
        Object $user_avatar = this.user_avatar;
        result = result * PRIME + ($user_avatar == null ? 43 : $user_avatar.hashCode());
        Object $order_status = this.order_status;
        result = result * PRIME + ($order_status == null ? 43 : $order_status.hashCode());
        Object $order_type = this.order_type;
        result = result * PRIME + ($order_type == null ? 43 : $order_type.hashCode());
        Object $user_nationality = this.user_nationality;
        result = result * PRIME + ($user_nationality == null ? 43 : $user_nationality.hashCode());
        Object $user_country_residence = this.user_country_residence;
        result = result * PRIME + ($user_country_residence == null ? 43 : $user_country_residence.hashCode());
        Object $address = this.address;
        result = result * PRIME + ($address == null ? 43 : $address.hashCode());
        Object $description = this.description;
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        Object $created_at = this.created_at;
        result = result * PRIME + ($created_at == null ? 43 : $created_at.hashCode());
        Object $updated_at = this.updated_at;
        result = result * PRIME + ($updated_at == null ? 43 : $updated_at.hashCode());
        return result;
    }

    public String toString() {
        // Lists every field in declaration order as name=value pairs, printing null as the word
        // null.
        return "CardOrder(card_order_id=" + this.card_order_id + ", user_id=" + this.user_id + ", user_name=" + this.user_name + ", user_surname=" + this.user_surname + ", user_avatar=" + this.user_avatar + ", order_status=" + this.order_status + ", order_type=" + this.order_type + ", user_nationality=" + this.user_nationality + ", user_country_residence=" + this.user_country_residence + ", address=" + this.address + ", description=" + this.description + ", created_at=" + this.created_at + ", updated_at=" + this.updated_at + ")";
    }
}
