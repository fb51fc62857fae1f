/*
 * Contract for setting a new password from a phone number and reset token.
 */
package com.selvatro.reset.endpoints.login;

import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

public interface ResetPasswordLoginInterface {

    VoidEntity get(String phone, String tokenPass, String newPassword) throws WrapperException;

}
