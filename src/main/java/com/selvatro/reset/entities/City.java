/*
 * Represents a city as a code and a description, both public, mutable strings. Equality and hash
 * depend on both fields together, so two cities with the same code but different descriptions are
 * not equal.
 */
package com.selvatro.reset.entities;

public class City {
    public String code;
    public String description;

    public City(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public boolean canEqual(Object other) {
        return other instanceof City;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof City)) return false;
        City other = (City) o;
        // Refuses equality when the other object's canEqual rejects this one.
        if (!other.canEqual((Object) this)) return false;
        Object this$code = this.code;
        Object other$code = other.code;
        if (this$code == null ? other$code != null : !this$code.equals(other$code)) return false;
        Object this$description = this.description;
        Object other$description = other.description;
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // With code and description both null this yields (1*59+43)*59+43 = 6061. Changing either
        // field after the object is used as a hash key changes its hash, so lookups by that key
        // then fail.
        final int PRIME = 59;
        int result = 1;
        Object $code = this.code;
        result = result * PRIME + ($code == null ? 43 : $code.hashCode());
        Object $description = this.description;
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        return result;
    }

    public String toString() {
        return "City(code=" + this.code + ", description=" + this.description + ")";
    }
}
