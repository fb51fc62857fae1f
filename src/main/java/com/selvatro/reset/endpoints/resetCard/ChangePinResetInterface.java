/*
 * Contract for changing a card's PIN from old_pin to new_pin for a given consumer id and card id.
 */
package com.selvatro.reset.endpoints.resetCard;

import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

public interface ChangePinResetInterface {
    VoidEntity get(Integer user_id, Integer card_id, String old_pin, String new_pin)
            throws WrapperException;
}
