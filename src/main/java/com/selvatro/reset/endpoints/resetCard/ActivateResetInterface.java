/*
 * Contract for activating a card, identified by consumer id and card id.
 */
package com.selvatro.reset.endpoints.resetCard;

import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

public interface ActivateResetInterface {
    VoidEntity get(Integer user_id, Integer card_id) throws WrapperException;
}
