/*
 * Contract for reading one card of a user, guarded by a password.
 */
package com.selvatro.reset.endpoints.resetCard;

import com.selvatro.reset.entities.ResetCardInfo;

import http.WrapperException;

public interface GetCardInfoInterface {
    ResetCardInfo get(Integer userId, Integer cardId, String pass) throws WrapperException;
}
