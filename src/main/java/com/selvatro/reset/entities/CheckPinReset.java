/*
 * Holds a phone string and a token string in public, mutable fields. An instance is equal to
 * another exactly when both strings match as text, with null matching only null.
 */
package com.selvatro.reset.entities;

public class CheckPinReset {
    public String phone;
    public String token;

    public CheckPinReset(String phone, String token) {
        this.phone = phone;
        this.token = token;
    }

    public boolean canEqual(Object other) {
        return other instanceof CheckPinReset;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CheckPinReset)) return false;
        CheckPinReset other = (CheckPinReset) o;
        // Rejects the comparison when the other object's canEqual refuses this one, so a narrowing
        // subclass cannot break symmetry.
        if (!other.canEqual((Object) this)) return false;
        Object this$phone = this.phone;
        Object other$phone = other.phone;
        if (this$phone == null ? other$phone != null : !this$phone.equals(other$phone)) return false;
        Object this$token = this.token;
        Object other$token = other.token;
        if (this$token == null ? other$token != null : !this$token.equals(other$token)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds phone first, then token, so swapping the two values in an instance generally gives
        // a different hash. With both fields null the result is 6061.
        final int PRIME = 59;
        int result = 1;
        Object $phone = this.phone;
        result = result * PRIME + ($phone == null ? 43 : $phone.hashCode());
        Object $token = this.token;
        result = result * PRIME + ($token == null ? 43 : $token.hashCode());
        return result;
    }

    /**
     * Prints both fields by name, in declaration order.
     */
    public String toString() {
        return "CheckPinReset(phone=" + this.phone + ", token=" + this.token + ")";
    }
}
