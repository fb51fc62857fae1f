/*
 * Declares the check of whether an email address is already registered.
 */
package com.selvatro.reset.endpoints.register;

import com.selvatro.reset.entities.ValidationIsRegistered;

import http.WrapperException;

public interface RegisterCheckMailInterface {
    ValidationIsRegistered get(String email) throws WrapperException;
}
