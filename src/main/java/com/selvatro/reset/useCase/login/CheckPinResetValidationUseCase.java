/*
 * Sends a phone and a token from a CheckPinReset to an injected endpoint and wraps the VoidEntity
 * it returns in a Response. A WrapperException from the call surfaces as a thrown exception rather
 * than as a value.
 */
package com.selvatro.reset.useCase.login;

import com.selvatro.reset.endpoints.login.CheckPinResetValidationInterface;
import com.selvatro.reset.entities.CheckPinReset;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class CheckPinResetValidationUseCase implements UseCase<CheckPinResetValidationUseCase.Request, CheckPinResetValidationUseCase.Response> {
    public CheckPinResetValidationInterface endpoint;

    public CheckPinResetValidationUseCase(CheckPinResetValidationInterface endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public Response execute(Request request) {
        VoidEntity voidEntity;

        try {
            // The phone goes first and the token second. Both are read directly from the request,
            // so a null Request or CheckPinReset throws NullPointerException before the call.
            voidEntity = endpoint.get(request.checkPinReset.phone,
                    request.checkPinReset.token);
        } catch (WrapperException e) {
            e.printStackTrace();
            // The original WrapperException stays attached as the cause of the RuntimeException.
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

        public CheckPinReset checkPinReset;

        public Request(CheckPinReset checkPinReset) {
            this.checkPinReset = checkPinReset;
        }
    }
}
