/*
 * Asks the injected endpoint to resend the SMS validation. execute passes the phoneConsumer value
 * held inside the Request's PhoneConsumer entity and wraps the VoidEntity it gets back in a
 * Response. A WrapperException is printed and rethrown as a RuntimeException, leaving the caller
 * with an unchecked failure.
 */
package com.selvatro.reset.useCase.register;

import com.selvatro.reset.endpoints.register.RegisterResendSmsValidationInterface;
import com.selvatro.reset.entities.PhoneConsumer;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class RegisterResendSmsValidationUseCase implements UseCase<RegisterResendSmsValidationUseCase.Request, RegisterResendSmsValidationUseCase.Response> {

    public RegisterResendSmsValidationInterface resendSmsValidationEndpoint;

    public RegisterResendSmsValidationUseCase(RegisterResendSmsValidationInterface resendSmsValidationEndpoint) {
        this.resendSmsValidationEndpoint = resendSmsValidationEndpoint;
    }

    @Override
    public Response execute(Request request) {
        try {
            // The inner phoneConsumer field is read from the entity of the same name, so a null
            // entity throws NullPointerException before the endpoint is called.
            return new Response(resendSmsValidationEndpoint.get(request.phoneConsumer.phoneConsumer));
        } catch (WrapperException e) {
          e.printStackTrace();
          throw new RuntimeException(e);
        }
    }

    public static class Request {
        public PhoneConsumer phoneConsumer;

        public Request(PhoneConsumer phoneConsumer) {
            this.phoneConsumer = phoneConsumer;
        }
    }

    public static class Response {
        public VoidEntity voidEntity;

        public Response(VoidEntity voidEntity) {
            this.voidEntity = voidEntity;
        }
    }
}
