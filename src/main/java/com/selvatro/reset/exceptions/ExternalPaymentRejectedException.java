/*
 * Unchecked exception built only with a message, handed to RuntimeException.
 */
package com.selvatro.reset.exceptions;

public class ExternalPaymentRejectedException extends RuntimeException {

    public ExternalPaymentRejectedException(String message) {
        super(message);
    }
}
