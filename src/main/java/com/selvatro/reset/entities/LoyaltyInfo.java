/*
 * Holds a user's loyalty record with boxed Integer ids and points, so any of them may be null, and
 * unboxing a null points value into an int throws NullPointerException.
 */
package com.selvatro.reset.entities;

import lombok.Data;

@Data
public class LoyaltyInfo {
    public LoyaltyInfo(Integer userLoyaltyId, Integer externalUserId, String reference, Integer points, String userReferredCode) {
        this.userLoyaltyId = userLoyaltyId;
        this.externalUserId = externalUserId;
        this.reference = reference;
        this.points = points;
        this.userReferredCode = userReferredCode;
    }

    public Integer userLoyaltyId;
    public Integer externalUserId;
    public String reference;
    public Integer points;
    public String userReferredCode;
}
