/*
 * Unchecked error type carrying no message, so only its class matters.
 */
package com.selvatro.reset.exceptions;

public class UserSecurityDataAlreadyRegisteredException extends RuntimeException {
}
