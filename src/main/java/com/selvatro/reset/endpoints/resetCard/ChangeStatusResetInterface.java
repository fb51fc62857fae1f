/*
 * Contract for changing a card's status, taking the ids, the new status, a security code and a
 * comment.
 */
package com.selvatro.reset.endpoints.resetCard;

import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

public interface ChangeStatusResetInterface {
    VoidEntity get(Integer user_id, Integer card_id, String status, String security_code, String comment)
            throws WrapperException;
}
