/*
 * Validates a phone through a code. execute passes the code and the user name from the Request's
 * CodePhoneValidation entity to the injected endpoint and wraps the returned VoidEntity in a
 * Response. A WrapperException is printed and rethrown as a RuntimeException with the original as
 * its cause.
 */
package com.selvatro.reset.useCase.register;

import com.selvatro.reset.endpoints.register.RegisterValidationPhoneInterface;
import com.selvatro.reset.entities.CodePhoneValidation;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class RegisterValidationPhoneUseCase implements UseCase<RegisterValidationPhoneUseCase.Request, RegisterValidationPhoneUseCase.Response> {

    public RegisterValidationPhoneInterface validationPhoneEndpoint;

    public RegisterValidationPhoneUseCase(RegisterValidationPhoneInterface validationPhoneEndpoint) {
        this.validationPhoneEndpoint = validationPhoneEndpoint;
    }

    @Override
    public Response execute(Request request) {
        try {
            // The code is the first argument and userName is the second. Keep that order when
            // editing, because the call is positional.
            return new Response(validationPhoneEndpoint.get(request.codePhoneValidation.codePhoneValidation,request.codePhoneValidation.userName));

        } catch (WrapperException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    public static class Request {
        public CodePhoneValidation codePhoneValidation;

        public Request(CodePhoneValidation codePhoneValidation) {
            this.codePhoneValidation = codePhoneValidation;
        }
    }

    public static class Response {
        public VoidEntity voidEntity;

        public Response(VoidEntity voidEntity) {
            this.voidEntity = voidEntity;
        }
    }
}
