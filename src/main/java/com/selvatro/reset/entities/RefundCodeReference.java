/*
 * Carries a single refund reference string in the field named refundCodeReferende.
 */
package com.selvatro.reset.entities;

import lombok.Data;

@Data
public class RefundCodeReference {
    public RefundCodeReference(String refundCodeReferende) {
        this.refundCodeReferende = refundCodeReferende;
    }
    public String refundCodeReferende;
}
