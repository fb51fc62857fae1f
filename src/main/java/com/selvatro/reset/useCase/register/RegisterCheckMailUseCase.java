/*
 * Checks an email address. execute passes the mail string held in the Request's Mail entity to the
 * injected endpoint and returns its ValidationIsRegistered result inside a Response. A
 * WrapperException is printed and rethrown as a RuntimeException.
 */
package com.selvatro.reset.useCase.register;

import com.selvatro.reset.endpoints.register.RegisterCheckMailInterface;
import com.selvatro.reset.entities.Mail;
import com.selvatro.reset.entities.ValidationIsRegistered;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class RegisterCheckMailUseCase implements UseCase<RegisterCheckMailUseCase.Request, RegisterCheckMailUseCase.Response> {

    public RegisterCheckMailInterface checkMailEndpoint;

    public RegisterCheckMailUseCase(RegisterCheckMailInterface checkMailEndpoint) {
        this.checkMailEndpoint = checkMailEndpoint;
    }

    @Override
    public Response execute(Request request) {
        try {
            return new Response(checkMailEndpoint.get(request.mail.mail));
        } catch (WrapperException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    public static class Request {
        public Mail mail;

        public Request(Mail mail) {
            this.mail = mail;
        }
    }

    /**
     * Stores whatever the endpoint returned without a null check, so code that reads the Response
     * must handle a null result itself.
     */
    public static class Response {
        public ValidationIsRegistered validationIsRegistered;

        public Response(ValidationIsRegistered validationIsRegistered) {
            this.validationIsRegistered = validationIsRegistered;
        }
    }
}
