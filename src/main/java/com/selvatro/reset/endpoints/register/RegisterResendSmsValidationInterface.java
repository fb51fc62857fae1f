/*
 * Contract for resending the registration SMS code to one consumer, given as a string.
 */
package com.selvatro.reset.endpoints.register;

import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

public interface RegisterResendSmsValidationInterface {
    VoidEntity get(String phoneConsumer) throws WrapperException;
}
