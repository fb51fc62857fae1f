/*
 * Contract for resetting a card's PIN using a security code.
 */
package com.selvatro.reset.endpoints.resetCard;

import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

public interface ResetPinResetInterface {
    VoidEntity get(Integer user_id, Integer card_id, String security_code, String new_pin) throws WrapperException;
}
