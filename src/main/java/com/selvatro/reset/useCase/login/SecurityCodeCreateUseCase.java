/*
 * Sends a user name from a UserName entity to an injected endpoint in one get call and wraps the
 * VoidEntity it returns in a Response.
 */
package com.selvatro.reset.useCase.login;

import com.selvatro.reset.endpoints.login.SecurityCodeInterface;
import com.selvatro.reset.entities.UserName;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class SecurityCodeCreateUseCase implements UseCase<SecurityCodeCreateUseCase.Request, SecurityCodeCreateUseCase.Response> {
    public SecurityCodeInterface endpoint;

    public SecurityCodeCreateUseCase(SecurityCodeInterface endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public Response execute(Request request) {
        VoidEntity voidEntity;

        try {
            // Only the username field is passed. A null Request or UserName throws
            // NullPointerException here, before the endpoint is called.
            voidEntity = endpoint.get(request.userName.username);
        } catch (WrapperException e) {
            e.printStackTrace();
            // On a WrapperException the stack trace is printed, and a RuntimeException with that
            // exception as its cause is thrown instead of returning.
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

        public UserName userName;

        public Request(UserName userName) {
            this.userName = userName;
        }
    }
}
