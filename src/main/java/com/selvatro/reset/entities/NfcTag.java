/*
 * Holds an NFC tag's id, alias and status as a serializable value object. Its equals and hashCode
 * depend on all three strings.
 */
package com.selvatro.reset.entities;

import java.io.Serializable;

/**
 * POJO Class to Build the NFC tags
 */

public class NfcTag implements Serializable {
    /**
     * This id is written into each serialized stream. Changing it makes NfcTag data serialized
     * earlier fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = -3016024562322684L;

    public String tagId;
    public String alias;
    public String status;

    public NfcTag(String tagId, String alias, String status) {
        this.tagId = tagId;
        this.alias = alias;
        this.status = status;
    }

    public boolean canEqual(final Object other) {
        return other instanceof NfcTag;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof NfcTag)) return false;
        final NfcTag other = (NfcTag) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$tagId = this.tagId;
        final Object other$tagId = other.tagId;
        // Each field check counts two nulls as equal and null against non-null as unequal.
        // String.equals is case-sensitive, so an alias of "Door" does not equal "door".
        if (this$tagId == null ? other$tagId != null : !((String) this$tagId).equals(other$tagId)) return false;
        final Object this$alias = this.alias;
        final Object other$alias = other.alias;
        if (this$alias == null ? other$alias != null : !((String) this$alias).equals(other$alias)) return false;
        final Object this$status = this.status;
        final Object other$status = other.status;
        if (this$status == null ? other$status != null : !((String) this$status).equals(other$status)) return false;
        return true;
    }

    public int hashCode() {
        int result = 1;
        final Object $tagId = this.tagId;
        // The fold order is tagId, alias, status, the same order equals compares them. Reordering
        // these steps changes every hash value.
        result = result * 59 + (($tagId == null) ? 43 : $tagId.hashCode());
        final Object $alias = this.alias;
        result = result * 59 + (($alias == null) ? 43 : $alias.hashCode());
        final Object $status = this.status;
        result = result * 59 + (($status == null) ? 43 : $status.hashCode());
        return result;
    }

    public String toString() {
        return "NfcTag(tagId=" + this.tagId + ", alias=" + this.alias + ", status=" + this.status + ")";
    }
}
