/*
 * Unchecked root of this package's OAuth exceptions, built from a message or a cause.
 */
package com.selvatro.reset.oauth;

public class OauthException extends RuntimeException {
    public OauthException(String message) {
        super(message);
    }

    public OauthException(Throwable cause) {
        super(cause);
    }
}
