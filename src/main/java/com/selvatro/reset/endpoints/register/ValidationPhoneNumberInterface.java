/*
 * Contract that takes a phone number as separate prefix and number strings and returns a
 * ValidationIsRegistered result.
 */
package com.selvatro.reset.endpoints.register;

import com.selvatro.reset.entities.ValidationIsRegistered;

import http.WrapperException;

public interface ValidationPhoneNumberInterface {
    ValidationIsRegistered get(String prefix, String phone)
            throws WrapperException;

}
