/*
 * Unchecked exception built only with a message, handed to RuntimeException.
 */
package com.selvatro.reset.exceptions;

public class IncorrectUsernameOrPasswordException extends RuntimeException {

    public IncorrectUsernameOrPasswordException(String message) {
        super(message);
    }
}
