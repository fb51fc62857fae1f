/*
 * Contract for listing a user's loyalty movements, filtered by optional offset, limit, start date
 * and end date strings.
 */
package com.selvatro.reset.endpoints.loyalties;

import com.selvatro.reset.entities.LoyaltiesMovements;
import com.selvatro.reset.entities.UserId;

import http.WrapperException;

import java.util.List;

public interface LoyaltiesMovementsInterface {
    List<LoyaltiesMovements> get(UserId userId, String offset, String limit, String startDate, String endDate) throws WrapperException;
}
