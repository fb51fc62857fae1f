/*
 * Completes a consumer registration. execute forwards two fields of the RegisterComplete entity,
 * its security question list and then its avatar, to the injected endpoint and wraps the returned
 * VoidEntity in a Response. A WrapperException is printed and rethrown as a RuntimeException, so
 * the caller sees an unchecked exception with the original as its cause.
 */
package com.selvatro.reset.useCase.register;

import com.selvatro.reset.endpoints.register.RegisterCompleteInterface;
import com.selvatro.reset.entities.RegisterComplete;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class RegisterCompleteConsumerUseCase implements UseCase<RegisterCompleteConsumerUseCase.Request, RegisterCompleteConsumerUseCase.Response> {


    public RegisterCompleteInterface completeEndpoint;

    public RegisterCompleteConsumerUseCase(RegisterCompleteInterface completeEndpoint) {
        this.completeEndpoint = completeEndpoint;
    }

    @Override
    public Response execute(Request request) {
        try {
            // The security questions go before the avatar in this call. A null registerComplete
            // throws NullPointerException here.
            return new Response(completeEndpoint.get(request.registerComplete.securityQuestionsList,request.registerComplete.avatar));
        } catch (WrapperException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

    }

    public static class Request{
        public RegisterComplete registerComplete;

        public Request(RegisterComplete registerComplete) {
            this.registerComplete = registerComplete;
        }
    }

    public static class Response{
        public VoidEntity voidEntity;

        public Response(VoidEntity voidEntity) {
            this.voidEntity = voidEntity;
        }
    }
}
