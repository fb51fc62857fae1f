/*
 * Bare RuntimeException subclass: no fields, no message, identified only by class.
 */
package com.selvatro.reset.exceptions;

public class LoyaltiesConfigurationException extends RuntimeException {
}
