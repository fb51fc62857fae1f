/*
 * Contract for sending a referral code for a consumer, returning an empty VoidEntity.
 */
package com.selvatro.reset.endpoints.loyalties;

import com.selvatro.reset.entities.UserId;
import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

public interface LoyaltiesSendReferredInterface {
    VoidEntity get(UserId userId, String referred) throws WrapperException;
}
