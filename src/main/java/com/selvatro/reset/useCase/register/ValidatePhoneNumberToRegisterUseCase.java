/*
 * Checks a phone number before registration. execute passes the prefix and the phone from the
 * Request's ValidatePhoneNumber entity to the injected endpoint and returns its
 * ValidationIsRegistered result in a Response. A WrapperException is printed and rethrown as a
 * RuntimeException, so callers handle only unchecked failures.
 */
package com.selvatro.reset.useCase.register;

import com.selvatro.reset.endpoints.register.ValidationPhoneNumberInterface;
import com.selvatro.reset.entities.ValidatePhoneNumber;
import com.selvatro.reset.entities.ValidationIsRegistered;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class ValidatePhoneNumberToRegisterUseCase implements UseCase<ValidatePhoneNumberToRegisterUseCase.Request, ValidatePhoneNumberToRegisterUseCase.Response> {

    public ValidationPhoneNumberInterface validatePhoneNumberEndpoint;

    public ValidatePhoneNumberToRegisterUseCase(ValidationPhoneNumberInterface validatePhoneNumberEndpoint) {
        this.validatePhoneNumberEndpoint = validatePhoneNumberEndpoint;
    }

    @Override
    public Response execute(Request request) {
        try {
            // Prefix and phone are sent as separate arguments, prefix first, as in the basic
            // registration call. No joining or formatting happens here, so both reach the endpoint
            // exactly as stored.
            return new Response(validatePhoneNumberEndpoint.get(request.validatePhoneNumber.prefix, request.validatePhoneNumber.phone));
        } catch (WrapperException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    public static class Request {
        public ValidatePhoneNumber validatePhoneNumber;

        public Request(ValidatePhoneNumber validatePhoneNumber) {
            this.validatePhoneNumber = validatePhoneNumber;
        }
    }

    public static class Response {
        public ValidationIsRegistered validationIsRegistered;

        public Response(ValidationIsRegistered validationIsRegistered) {
            this.validationIsRegistered = validationIsRegistered;
        }
    }
}
