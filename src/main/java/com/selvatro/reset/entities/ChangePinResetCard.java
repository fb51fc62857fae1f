/*
 * Carries a user id, a card id, an old PIN and a new PIN as four public, mutable fields. equals,
 * hashCode and toString all go over those four fields in the same order. Two instances are equal
 * only when all four values match, with null matching only null. The PINs are compared as exact
 * strings.
 */
package com.selvatro.reset.entities;

public class ChangePinResetCard {
    public Integer user_id;
    public Integer card_id;
    public String old_pin;
    public String new_pin;

    public ChangePinResetCard(Integer user_id, Integer card_id, String old_pin, String new_pin) {
        this.user_id = user_id;
        this.card_id = card_id;
        this.old_pin = old_pin;
        this.new_pin = new_pin;
    }

    /**
     * equals calls this on the other object, so a subclass that narrows the test cannot be equal
     * to a plain instance in one direction only.
     */
    public boolean canEqual(Object other) {
        return other instanceof ChangePinResetCard;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChangePinResetCard)) return false;
        ChangePinResetCard other = (ChangePinResetCard) o;
        if (!other.canEqual((Object) this)) return false;
        // Compares ids by Integer value and PINs by String content, returning false at the first
        // pair that differs.
        Object this$user_id = this.user_id;
        Object other$user_id = other.user_id;
        if (this$user_id == null ? other$user_id != null : !this$user_id.equals(other$user_id)) return false;
        Object this$card_id = this.card_id;
        Object other$card_id = other.card_id;
        if (this$card_id == null ? other$card_id != null : !this$card_id.equals(other$card_id)) return false;
        Object this$old_pin = this.old_pin;
        Object other$old_pin = other.old_pin;
        if (this$old_pin == null ? other$old_pin != null : !this$old_pin.equals(other$old_pin)) return false;
        Object this$new_pin = this.new_pin;
        Object other$new_pin = other.new_pin;
        if (this$new_pin == null ? other$new_pin != null : !this$new_pin.equals(other$new_pin)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 1, and for each field multiplies by 59 and adds the field's hash, or 43 when
        // it is null. For user_id 1 and card_id 2 the first steps are 1*59+1 = 60 and 60*59+2 =
        // 3542.
        final int PRIME = 59;
        int result = 1;
        Object $user_id = this.user_id;
        result = result * PRIME + ($user_id == null ? 43 : $user_id.hashCode());
        Object $card_id = this.card_id;
        result = result * PRIME + ($card_id == null ? 43 : $card_id.hashCode());
        Object $old_pin = this.old_pin;
        result = result * PRIME + ($old_pin == null ? 43 : $old_pin.hashCode());
        Object $new_pin = this.new_pin;
        result = result * PRIME + ($new_pin == null ? 43 : $new_pin.hashCode());
        return result;
    }

    public String toString() {
        // Includes all four fields in declaration order.
        return "ChangePinResetCard(user_id=" + this.user_id + ", card_id=" + this.card_id + ", old_pin=" + this.old_pin + ", new_pin=" + this.new_pin + ")";
    }
}
