/*
 * Links a UserId value with a referral string, and equality compares both fields.
 */
package com.selvatro.reset.entities;

import lombok.Data;

@Data
public class Referred {
    public Referred(UserId userId, String referred) {
        this.userId  = userId;
        this.referred  = referred;
    }
    public UserId userId;
    public String referred;
}
