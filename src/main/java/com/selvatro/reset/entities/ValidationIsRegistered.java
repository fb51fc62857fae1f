/*
 * Holds two boxed Boolean flags, so either may be null; constructor order is isRegistered, then
 * is_valid.
 */
package com.selvatro.reset.entities;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ValidationIsRegistered {
    public Boolean isRegistered;
    public Boolean is_valid;
}
