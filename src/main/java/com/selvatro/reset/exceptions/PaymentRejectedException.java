/*
 * Unchecked exception built only with a message, handed to RuntimeException.
 */
package com.selvatro.reset.exceptions;

public class PaymentRejectedException extends RuntimeException {

    public PaymentRejectedException(String message) {
        super(message);
    }
}
