/*
 * Contract for checking a registration code against a user name, returning an empty VoidEntity.
 */
package com.selvatro.reset.endpoints.register;

import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

public interface RegisterValidationPhoneInterface {
    VoidEntity get(String userName, String code) throws WrapperException;
}
