/*
 * Bundles a user id, a tag id and a status into one value object. Its equals and hashCode both
 * depend on all three strings, and toString prints them in declaration order.
 */
package com.selvatro.reset.entities;

/**
 * POJO Class to Build the NFC tags Status Edit Object
 */

public class NfcEditTagStatus {
    /**
     * The fields are public and mutable. Changing one after the object is stored in a HashSet or
     * used as a HashMap key changes its hash, so the entry can no longer be found.
     */
    public String userId;
    public String tagId;
    public String status;

    public NfcEditTagStatus(String userId, String tagId, String status) {
        this.userId = userId;
        this.tagId = tagId;
        this.status = status;
    }

    /**
     * Accepts any NfcEditTagStatus, including subclasses. equals calls this on the other object,
     * so a subclass that overrides it more strictly makes equality fail from both sides.
     */
    public boolean canEqual(final Object other) {
        return other instanceof NfcEditTagStatus;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof NfcEditTagStatus)) return false;
        final NfcEditTagStatus other = (NfcEditTagStatus) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$userId = this.userId;
        final Object other$userId = other.userId;
        if (this$userId == null ? other$userId != null : !((String) this$userId).equals(other$userId)) return false;
        final Object this$tagId = this.tagId;
        final Object other$tagId = other.tagId;
        if (this$tagId == null ? other$tagId != null : !((String) this$tagId).equals(other$tagId)) return false;
        final Object this$status = this.status;
        final Object other$status = other.status;
        if (this$status == null ? other$status != null : !((String) this$status).equals(other$status)) return false;
        return true;
    }

    public int hashCode() {
        int result = 1;
        final Object $userId = this.userId;
        // The hash starts at 1 and folds in each field as result*59 plus that field's hash, using
        // 43 for null. With all three fields null: 1*59+43=102, then 102*59+43=6061, then
        // 6061*59+43=357642.
        result = result * 59 + (($userId == null) ? 43 : $userId.hashCode());
        final Object $tagId = this.tagId;
        result = result * 59 + (($tagId == null) ? 43 : $tagId.hashCode());
        final Object $status = this.status;
        result = result * 59 + (($status == null) ? 43 : $status.hashCode());
        return result;
    }

    public String toString() {
        return "NfcEditTagStatus(userId=" + this.userId + ", tagId=" + this.tagId + ", status=" + this.status + ")";
    }
}
