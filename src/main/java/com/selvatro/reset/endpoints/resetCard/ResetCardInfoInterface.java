/*
 * Contract for listing the cards of a user given as a UserId.
 */
package com.selvatro.reset.endpoints.resetCard;

import com.selvatro.reset.entities.ResetCardInfo;
import com.selvatro.reset.entities.UserId;

import http.WrapperException;

import java.util.List;

public interface ResetCardInfoInterface {
    List<ResetCardInfo> get(UserId user_id) throws WrapperException;
}
