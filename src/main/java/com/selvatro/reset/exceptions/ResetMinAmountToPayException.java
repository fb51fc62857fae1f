/*
 * Unchecked exception with no message; catch blocks tell it apart by type.
 */
package com.selvatro.reset.exceptions;

public class ResetMinAmountToPayException extends RuntimeException {
}
