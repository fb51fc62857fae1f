/*
 * Wraps one PIN token string with Lombok accessors and constructor.
 */
package com.selvatro.reset.entities;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ResetPinToken {
    public String tokenPin;
}
