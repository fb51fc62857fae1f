/*
 * Pairs an amount with a hashed card string, with Lombok accessors.
 */
package com.selvatro.reset.entities;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class TopUpMobileWithCreditCard {
    public Double amount;
    public String hashedCard;
}
