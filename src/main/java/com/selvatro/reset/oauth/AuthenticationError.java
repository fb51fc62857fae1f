/*
 * OAuth error raised when a request retried with new tokens still fails.
 */
package com.selvatro.reset.oauth;

public class AuthenticationError extends OauthException {
    public AuthenticationError(String message) {
        super(message);
    }
}
