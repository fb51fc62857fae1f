/*
 * Holds a phone string and a nullable Boolean is_payment flag.
 */
package com.selvatro.reset.entities;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class CreateOpt {

    public String phone;
    public Boolean is_payment;
}
