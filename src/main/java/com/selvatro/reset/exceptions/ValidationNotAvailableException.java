/*
 * Unchecked exception built only with a message, handed to RuntimeException.
 */
package com.selvatro.reset.exceptions;

public class ValidationNotAvailableException extends RuntimeException {

    public ValidationNotAvailableException(String message) {
        super(message);
    }
}
