/*
 * Wraps a single phone string in a value object with equality based on that string.
 */
package com.selvatro.reset.entities;

/**
 * POJO Class for Phone Consumer
 */

public class PhoneConsumer {
    /**
     * The field has the same name as the class but is a plain String. The class never checks its
     * format.
     */
    public String phoneConsumer;

    public PhoneConsumer(String phoneConsumer) {
        this.phoneConsumer = phoneConsumer;
    }

    public boolean canEqual(final Object other) {
        return other instanceof PhoneConsumer;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PhoneConsumer)) return false;
        final PhoneConsumer other = (PhoneConsumer) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$phoneConsumer = this.phoneConsumer;
        final Object other$phoneConsumer = other.phoneConsumer;
        if (this$phoneConsumer == null ? other$phoneConsumer != null : !((String) this$phoneConsumer).equals(other$phoneConsumer))
            return false;
        return true;
    }

    public int hashCode() {
        final Object $phoneConsumer = this.phoneConsumer;
        // With one field the hash is 59 plus the string's hash, so a null phoneConsumer hashes to
        // 102. Equal strings always give equal hashes.
        final int result = 59 + (($phoneConsumer == null) ? 43 : $phoneConsumer.hashCode());
        return result;
    }

    public String toString() {
        return "PhoneConsumer(phoneConsumer=" + this.phoneConsumer + ")";
    }
}
