/*
 * Holds an Integer user id plus card id and amount as strings, in constructor order.
 */
package com.selvatro.reset.entities;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ValidateCreditCard {
    public Integer userId;
    public String credit_card_id;
    public String amount;
}
