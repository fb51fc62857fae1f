/*
 * Sends extra admission answers. execute takes the cedula, workplace and work_position fields of
 * the AdmissionQuestionsExtra entity in the Request, passes them in that order to the injected
 * endpoint, and wraps the returned VoidEntity in a Response. A WrapperException from the endpoint
 * is printed and rethrown as a RuntimeException.
 */
package com.selvatro.reset.useCase.register;

import com.selvatro.reset.endpoints.register.RegisterAdmissionQuestionsExtraInterface;
import com.selvatro.reset.entities.AdmissionQuestionsExtra;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class RegisterExtraAdmissionQuestionsUseCase implements UseCase<RegisterExtraAdmissionQuestionsUseCase.Request, RegisterExtraAdmissionQuestionsUseCase.Response> {

    public RegisterAdmissionQuestionsExtraInterface extraAdmissionQuestionsEndpoint;

    public RegisterExtraAdmissionQuestionsUseCase(RegisterAdmissionQuestionsExtraInterface extraAdmissionQuestionsEndpoint) {
        this.extraAdmissionQuestionsEndpoint = extraAdmissionQuestionsEndpoint;
    }

    @Override
    public Response execute(Request request) {
        try {
            // Order matters because the call is positional. If the three parameters share a type,
            // swapping workplace and work_position would still compile but would send each value
            // under the other's meaning.
            return new Response(extraAdmissionQuestionsEndpoint.get(
                    request.admissionQuestionsExtra.cedula,
                    request.admissionQuestionsExtra.workplace,
                    request.admissionQuestionsExtra.work_position
                    ));

        } catch (WrapperException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

    }

    public static class Request {
        public AdmissionQuestionsExtra admissionQuestionsExtra;

        public Request(AdmissionQuestionsExtra admissionQuestionsExtra) {
            this.admissionQuestionsExtra = admissionQuestionsExtra;
        }
    }

    public static class Response {
        public VoidEntity voidEntity;

        public Response(VoidEntity voidEntity) {
            this.voidEntity = voidEntity;
        }

    }

}
