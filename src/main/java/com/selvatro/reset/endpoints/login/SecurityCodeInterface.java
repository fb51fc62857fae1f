/*
 * Contract for requesting a security code for a user name.
 */
package com.selvatro.reset.endpoints.login;

import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

public interface SecurityCodeInterface {
    VoidEntity get(String username) throws WrapperException;
}
