/*
 * Carries a requested status change for a card: user and card ids plus status, security code and
 * comment strings. All five fields are public, mutable and unchecked. equals, hashCode and
 * toString each cover the five fields in declaration order. Instances with identical values, nulls
 * included, can stand in for one another as map keys, as long as no field changes after insertion.
 */
package com.selvatro.reset.entities;

public class ChangeStatusResetCard {
    public Integer user_id;
    public Integer card_id;
    public String status;
    public String security_code;
    public String comment;

    /**
     * Stores the arguments as given. The ids are boxed Integer values and may be null, which
     * equals and hashCode both handle.
     */
    public ChangeStatusResetCard(Integer user_id, Integer card_id, String status, String security_code, String comment) {
        this.user_id = user_id;
        this.card_id = card_id;
        this.status = status;
        this.security_code = security_code;
        this.comment = comment;
    }

    /**
     * equals calls this on the other side of the comparison, which keeps equality symmetric when a
     * subclass overrides it.
     */
    public boolean canEqual(Object other) {
        return other instanceof ChangeStatusResetCard;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChangeStatusResetCard)) return false;
        ChangeStatusResetCard other = (ChangeStatusResetCard) o;
        if (!other.canEqual((Object) this)) return false;
        // Fields are compared in declaration order, and the method returns false at the first pair
        // that differs; a null matches only another null.
        Object this$user_id = this.user_id;
        Object other$user_id = other.user_id;
        if (this$user_id == null ? other$user_id != null : !this$user_id.equals(other$user_id)) return false;
        Object this$card_id = this.card_id;
        Object other$card_id = other.card_id;
        if (this$card_id == null ? other$card_id != null : !this$card_id.equals(other$card_id)) return false;
        Object this$status = this.status;
        Object other$status = other.status;
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        Object this$security_code = this.security_code;
        Object other$security_code = other.security_code;
        if (this$security_code == null ? other$security_code != null : !this$security_code.equals(other$security_code))
            return false;
        Object this$comment = this.comment;
        Object other$comment = other.comment;
        if (this$comment == null ? other$comment != null : !this$comment.equals(other$comment)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Worked hash with user_id 1, card_id 2 and the three strings null: the steps give 60,
        // then 3542, then 3542*59+43 = 209021. Two more steps that each add 43 reach 727604681.
        final int PRIME = 59;
        int result = 1;
        Object $user_id = this.user_id;
        result = result * PRIME + ($user_id == null ? 43 : $user_id.hashCode());
        Object $card_id = this.card_id;
        result = result * PRIME + ($card_id == null ? 43 : $card_id.hashCode());
        Object $status = this.status;
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        Object $security_code = this.security_code;
        result = result * PRIME + ($security_code == null ? 43 : $security_code.hashCode());
        Object $comment = this.comment;
        result = result * PRIME + ($comment == null ? 43 : $comment.hashCode());
        return result;
    }

    public String toString() {
        return "ChangeStatusResetCard(user_id=" + this.user_id + ", card_id=" + this.card_id + ", status=" + this.status + ", security_code=" + this.security_code + ", comment=" + this.comment + ")";
    }
}
