/*
 * Contract for placing a card order for a user, implemented by CreateCardOrderEndpoint.
 */
package com.selvatro.reset.endpoints.resetCard;

import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

public interface CreateCardOrderInterface {
    VoidEntity get(Integer user_id, String nationality, String country_residence, String adress) throws WrapperException;
}
