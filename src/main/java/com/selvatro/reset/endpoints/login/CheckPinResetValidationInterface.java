/*
 * Contract for checking a PIN reset code for a phone, with no result data.
 */
package com.selvatro.reset.endpoints.login;

import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

public interface CheckPinResetValidationInterface {
    VoidEntity get(String phone, String token) throws WrapperException;
}
