/*
 * Exchanges login credentials for a TokensStorage through an injected endpoint: execute passes six
 * fields of the request's Login to get and returns the result in a Response without storing it
 * anywhere.
 */
package com.selvatro.reset.useCase.login;

import com.selvatro.reset.endpoints.login.LoginInterface;
import com.selvatro.reset.entities.Login;
import com.selvatro.reset.oauth.TokensStorage;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class LoginUseCase implements UseCase<LoginUseCase.Request, LoginUseCase.Response> {
    public LoginInterface endpoint;

    public LoginUseCase(LoginInterface endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public Response execute(Request request) {
        TokensStorage tokensStorage;

        try {
            // The values are passed by position in this order: granType, clientId, clientSecret,
            // phone, pin, code. Each field is passed as held, with no check for null or empty
            // values.
            tokensStorage = endpoint.get(request.login.granType,
                    request.login.clientId,
                    request.login.clientSecret,
                    request.login.phone,
                    request.login.pin,
                    request.login.code);
        } catch (WrapperException e) {
            e.printStackTrace();
            // A failed call is printed and rethrown as a RuntimeException, so no TokensStorage is
            // returned.
            throw new RuntimeException(e);
        }
        return new Response(tokensStorage);
    }

    public static class Response {

        public TokensStorage tokensStorage;

        public Response(TokensStorage tokensStorage) {
            this.tokensStorage = tokensStorage;
        }
    }

    public static class Request {

        public Login login;

        public Request(Login login) {
            this.login = login;
        }
    }
}
