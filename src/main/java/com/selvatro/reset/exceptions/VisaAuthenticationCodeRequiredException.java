/*
 * Unchecked exception built only with a message, handed to RuntimeException.
 */
package com.selvatro.reset.exceptions;

public class VisaAuthenticationCodeRequiredException extends RuntimeException {

    public VisaAuthenticationCodeRequiredException(String message) {
        super(message);
    }
}
