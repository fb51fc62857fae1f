/*
 * Fetches the list of SecurityQuestions tied to a phone value through an injected endpoint:
 * execute reads phoneConsumer from the request's PhoneConsumer, makes one get call, and wraps the
 * list in a Response.
 */
package com.selvatro.reset.useCase.login;

import com.selvatro.reset.endpoints.login.ConsumerSecurityQuestionsInterface;
import com.selvatro.reset.entities.PhoneConsumer;
import com.selvatro.reset.entities.SecurityQuestions;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

import java.util.List;

public class ConsumerSecurityQuestionsUseCase implements UseCase<ConsumerSecurityQuestionsUseCase.Request, ConsumerSecurityQuestionsUseCase.Response> {
    public ConsumerSecurityQuestionsInterface endpoint;

    public ConsumerSecurityQuestionsUseCase(ConsumerSecurityQuestionsInterface endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public Response execute(Request request) {
        List<SecurityQuestions> securityQuestionsList;

        try {
            // No null or empty check is made on the returned list; the Response holds whatever the
            // endpoint gives.
            securityQuestionsList = endpoint.get(request.phoneConsumer.phoneConsumer);
        } catch (WrapperException e) {
            e.printStackTrace();
            // The exception is printed and then rethrown unchecked with the original as its cause,
            // and no Response is built on failure.
            throw new RuntimeException(e);
        }
        return new Response(securityQuestionsList);
    }

    public static class Response {

        public List<SecurityQuestions> securityQuestionsList;

        public Response(List<SecurityQuestions> securityQuestionsList) {
            this.securityQuestionsList = securityQuestionsList;
        }
    }

    public static class Request {

        public PhoneConsumer phoneConsumer;

        public Request(PhoneConsumer phoneConsumer) {
            this.phoneConsumer = phoneConsumer;
        }
    }

}
