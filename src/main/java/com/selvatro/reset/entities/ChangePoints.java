/*
 * Pairs a reference id with a points value, both held as text in public, mutable fields, with
 * equality and hash taken over the two. Since points is a String, "10" and "10.0" are unequal even
 * though they name the same number.
 */
package com.selvatro.reset.entities;

public class ChangePoints {
    public String referenceId;
    public String points;

    public ChangePoints(String referenceId, String points) {
        this.referenceId = referenceId;
        this.points = points;
    }

    public boolean canEqual(Object other) {
        return other instanceof ChangePoints;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChangePoints)) return false;
        ChangePoints other = (ChangePoints) o;
        // Asks the other object whether it accepts this one, keeping equality symmetric if a
        // subclass narrows canEqual.
        if (!other.canEqual((Object) this)) return false;
        Object this$referenceId = this.referenceId;
        Object other$referenceId = other.referenceId;
        if (this$referenceId == null ? other$referenceId != null : !this$referenceId.equals(other$referenceId))
            return false;
        Object this$points = this.points;
        Object other$points = other.points;
        if (this$points == null ? other$points != null : !this$points.equals(other$points)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // With both fields null the result is (1*59+43)*59+43 = 6061. A non-null field adds its
        // String hash in place of 43.
        final int PRIME = 59;
        int result = 1;
        Object $referenceId = this.referenceId;
        result = result * PRIME + ($referenceId == null ? 43 : $referenceId.hashCode());
        Object $points = this.points;
        result = result * PRIME + ($points == null ? 43 : $points.hashCode());
        return result;
    }

    public String toString() {
        return "ChangePoints(referenceId=" + this.referenceId + ", points=" + this.points + ")";
    }
}
