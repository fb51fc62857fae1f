/*
 * Wraps one cardId string with Lombok-generated accessors and constructor.
 */
package com.selvatro.reset.entities;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class CreditCardDelete {

    public String cardId;
}
