/*
 * Asks an injected endpoint whether an app version is valid: execute passes version, platform and
 * type from the request's CheckVersion to get, in that order, and returns the IsValidVersion it
 * gets back inside a Response.
 */
package com.selvatro.reset.useCase.login;

import com.selvatro.reset.endpoints.login.CheckAppVersionInterface;
import com.selvatro.reset.entities.CheckVersion;
import com.selvatro.reset.entities.IsValidVersion;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class CheckAppVersionUseCase implements UseCase<CheckAppVersionUseCase.Request, CheckAppVersionUseCase.Response> {
    public CheckAppVersionInterface endpoint;

    public CheckAppVersionUseCase(CheckAppVersionInterface endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public Response execute(Request request) {
        IsValidVersion isValidVersion;

        try {
            isValidVersion = endpoint.get(request.checkVersion.version,
                    request.checkVersion.platform,
                    request.checkVersion.type);
        } catch (WrapperException e) {
            e.printStackTrace();
            // Any WrapperException is printed and then rethrown wrapped in a RuntimeException, so
            // the caller gets either a Response or an unchecked exception whose cause is the
            // original.
            throw new RuntimeException(e);
        }
        return new Response(isValidVersion);
    }

    public static class Response {

        public IsValidVersion isValidVersion;

        public Response(IsValidVersion isValidVersion) {
            this.isValidVersion = isValidVersion;
        }
    }

    public static class Request {

        public CheckVersion checkVersion;

        public Request(CheckVersion checkVersion) {
            this.checkVersion = checkVersion;
        }
    }
}
