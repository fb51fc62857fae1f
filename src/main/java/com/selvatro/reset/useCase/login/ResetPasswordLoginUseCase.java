/*
 * Sends a phone, a tokenPass and a newPassword from a ResetPasswordOnLogin to an injected endpoint
 * and wraps the VoidEntity it returns in a Response. The use case holds no state besides the
 * endpoint and makes exactly one endpoint call per execute.
 */
package com.selvatro.reset.useCase.login;

import com.selvatro.reset.endpoints.login.ResetPasswordLoginInterface;
import com.selvatro.reset.entities.ResetPasswordOnLogin;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class ResetPasswordLoginUseCase implements UseCase<ResetPasswordLoginUseCase.Request, ResetPasswordLoginUseCase.Response> {
    public ResetPasswordLoginInterface endpoint;

    public ResetPasswordLoginUseCase(ResetPasswordLoginInterface endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public Response execute(Request request) {
        VoidEntity voidEntity;

        try {
            // The values are passed by position as phone, tokenPass, newPassword, and none of them
            // is checked here.
            voidEntity = endpoint.get(request.resetPasswordOnLogin.phone,
                    request.resetPasswordOnLogin.tokenPass,
                    request.resetPasswordOnLogin.newPassword);
        } catch (WrapperException e) {
            e.printStackTrace();
            // The exception is rethrown as an unchecked RuntimeException that carries the original
            // as its cause.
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

        public ResetPasswordOnLogin resetPasswordOnLogin;

        public Request(ResetPasswordOnLogin resetPasswordOnLogin) {
            this.resetPasswordOnLogin = resetPasswordOnLogin;
        }
    }
}
