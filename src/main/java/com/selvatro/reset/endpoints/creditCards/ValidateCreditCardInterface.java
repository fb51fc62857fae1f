/*
 * Contract for validating a user's card against an amount given as a string.
 */
package com.selvatro.reset.endpoints.creditCards;

import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

public interface ValidateCreditCardInterface {

    VoidEntity get(Integer userIdVar, String creditCardId, String amount) throws WrapperException;

}
