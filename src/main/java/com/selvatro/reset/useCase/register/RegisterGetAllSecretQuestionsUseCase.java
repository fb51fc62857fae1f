/*
 * Fetches the list of available security questions. execute passes the Request's VoidEntity
 * straight to the injected endpoint and returns the List of SecurityQuestions it yields inside a
 * Response. A WrapperException is printed and rethrown as a RuntimeException.
 */
package com.selvatro.reset.useCase.register;

import com.selvatro.reset.endpoints.register.RegisterGetAllSecretQuestionsInterface;
import com.selvatro.reset.entities.SecurityQuestions;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

import java.util.List;

public class RegisterGetAllSecretQuestionsUseCase implements UseCase<RegisterGetAllSecretQuestionsUseCase.Request, RegisterGetAllSecretQuestionsUseCase.Response> {

    public RegisterGetAllSecretQuestionsInterface getAllSecretQuestionsEndpoint;

    public RegisterGetAllSecretQuestionsUseCase(RegisterGetAllSecretQuestionsInterface getAllSecretQuestionsEndpoint) {
        this.getAllSecretQuestionsEndpoint = getAllSecretQuestionsEndpoint;
    }

    @Override
    public Response execute(Request request) {
        try {
            // Unlike the other use cases, the request's field is passed through without being
            // dereferenced. A null voidEntity therefore reaches the endpoint instead of failing
            // here, while a null request still throws NullPointerException.
            return new Response(getAllSecretQuestionsEndpoint.get(request.voidEntity));

        } catch (WrapperException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

    }

    public static class Request {
        public VoidEntity voidEntity;

        public Request(VoidEntity voidEntity) {
            this.voidEntity = voidEntity;
        }
    }

    public static class Response {
        public List<SecurityQuestions> securityQuestionsList;

        public Response(List<SecurityQuestions> securityQuestionsList) {
            this.securityQuestionsList = securityQuestionsList;
        }
    }
}
