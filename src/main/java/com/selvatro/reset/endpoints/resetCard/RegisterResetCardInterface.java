/*
 * Contract for registering a user's name, phone and language with the card service.
 */
package com.selvatro.reset.endpoints.resetCard;

import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

public interface RegisterResetCardInterface {
    VoidEntity get(Integer user_id, String prefix, String phone, String lang, String surname, String name) throws WrapperException;
}
