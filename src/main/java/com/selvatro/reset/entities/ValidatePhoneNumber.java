/*
 * Holds a phone prefix and number as separate strings; the constructor takes prefix first.
 */
package com.selvatro.reset.entities;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ValidatePhoneNumber {
    public String prefix;
    public String phone;
}
