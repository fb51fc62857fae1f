/*
 * Contract for cancelling a card, given consumer id, card id and an optional comment string.
 */
package com.selvatro.reset.endpoints.resetCard;

import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

public interface CancelResetInterface {
    VoidEntity get (Integer user_id, Integer card_id, String comment) throws WrapperException;
}
