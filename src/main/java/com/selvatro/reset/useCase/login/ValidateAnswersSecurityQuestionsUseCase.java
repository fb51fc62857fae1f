/*
 * Submits answers to security questions for a phone through an injected endpoint: execute passes
 * the phone and the securityQuestionsList from the request's ValidateAnswersSecurityQuestions to
 * get and wraps the returned VoidEntity in a Response.
 */
package com.selvatro.reset.useCase.login;

import com.selvatro.reset.endpoints.login.ValidateAnswersSecurityQuestionsInterface;
import com.selvatro.reset.entities.ValidateAnswersSecurityQuestions;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class ValidateAnswersSecurityQuestionsUseCase implements UseCase<ValidateAnswersSecurityQuestionsUseCase.Request, ValidateAnswersSecurityQuestionsUseCase.Response> {
    public ValidateAnswersSecurityQuestionsInterface endpoint;

    public ValidateAnswersSecurityQuestionsUseCase(ValidateAnswersSecurityQuestionsInterface endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public Response execute(Request request) {
        VoidEntity voidEntity;

        try {
            // The list is handed over as the request holds it, without copying it or checking it
            // for null or empty, so the endpoint receives exactly what the caller built.
            voidEntity = endpoint.get(request.validateAnswersSecurityQuestions.phone,
                    request.validateAnswersSecurityQuestions.securityQuestionsList);
        } catch (WrapperException e) {
            e.printStackTrace();
            // A failure ends execute with a RuntimeException wrapping the printed
            // WrapperException, and no Response is returned.
            throw new RuntimeException(e);
        }
        return new Response(voidEntity);
    }

    public static class Response {

        public VoidEntity voidEntity;

        public Response(VoidEntity voidEntity) {
            this.voidEntity = voidEntity;
        }
    }

    public static class Request {

        public ValidateAnswersSecurityQuestions validateAnswersSecurityQuestions;

        public Request(ValidateAnswersSecurityQuestions validateAnswersSecurityQuestions) {
            this.validateAnswersSecurityQuestions = validateAnswersSecurityQuestions;
        }
    }
}
