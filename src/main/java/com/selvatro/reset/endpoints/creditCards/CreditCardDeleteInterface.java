/*
 * Contract for deleting a stored card by id, returning an empty VoidEntity.
 */
package com.selvatro.reset.endpoints.creditCards;

import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

public interface CreditCardDeleteInterface {

    VoidEntity get(String cardId) throws WrapperException;

}
