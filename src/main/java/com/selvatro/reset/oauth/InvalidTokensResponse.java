/*
 * OAuth exception type that carries either a message or an underlying cause.
 */
package com.selvatro.reset.oauth;

public class InvalidTokensResponse extends OauthException {
    public InvalidTokensResponse(Throwable cause) {
        super(cause);
    }

    public InvalidTokensResponse(String message) {
        super(message);
    }
}
