/*
 * Registers a user's admission answers. execute unpacks the AdmissionQuestions entity held in the
 * Request, passes seven of its fields by position to the injected endpoint's get call, and wraps
 * the returned VoidEntity in a Response. The endpoint is set once through the constructor and read
 * again on every execute. A WrapperException from the endpoint is printed and rethrown unchecked.
 */
package com.selvatro.reset.useCase.register;

import com.selvatro.reset.endpoints.register.RegisterAdmissionQuestionsInterface;
import com.selvatro.reset.entities.AdmissionQuestions;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class RegisterAdmissionQuestionsUseCase implements UseCase<RegisterAdmissionQuestionsUseCase.Request, RegisterAdmissionQuestionsUseCase.Response> {

    public RegisterAdmissionQuestionsInterface admissionQuestionsEndpoint;

    public RegisterAdmissionQuestionsUseCase(RegisterAdmissionQuestionsInterface admissionQuestionsEndpoint) {
        this.admissionQuestionsEndpoint = admissionQuestionsEndpoint;
    }

    @Override
    public Response execute(Request request) {
        try {
            // Arguments are passed by position, so their order must match the endpoint's parameter
            // list. A null request or a null admissionQuestions throws NullPointerException here,
            // before any call is made.
            return new Response(admissionQuestionsEndpoint.get(
                    request.admissionQuestions.province_code,
                    request.admissionQuestions.occupation_code,
                    request.admissionQuestions.is_pep,
                    request.admissionQuestions.document_id,
                    request.admissionQuestions.salary_range,
                    request.admissionQuestions.name,
                    request.admissionQuestions.surname
                    ));

        } catch (WrapperException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    public static class Request {
        public AdmissionQuestions admissionQuestions;

        public Request(AdmissionQuestions admissionQuestions) {
            this.admissionQuestions = admissionQuestions;
        }
    }

    public static class Response {
        public VoidEntity voidEntity;

        public Response(VoidEntity voidEntity) {
            this.voidEntity = voidEntity;
        }
    }
}
