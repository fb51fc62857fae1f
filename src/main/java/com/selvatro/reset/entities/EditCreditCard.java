/*
 * Pairs a card id with an alias; both are strings set by the constructor.
 */
package com.selvatro.reset.entities;

import lombok.Data;

@Data
public class EditCreditCard {
    public EditCreditCard(String cardId, String alias) {
        this.cardId = cardId;
        this.alias = alias;
    }

    public String cardId;
    public String alias;
}
