/*
 * Contract for reading the LoyaltyInfo of the consumer named by a UserId.
 */
package com.selvatro.reset.endpoints.loyalties;

import com.selvatro.reset.entities.LoyaltyInfo;
import com.selvatro.reset.entities.UserId;

import http.WrapperException;

public interface LoyaltiesConsumerInfoInterface {
    LoyaltyInfo get(UserId userId) throws WrapperException;
}
