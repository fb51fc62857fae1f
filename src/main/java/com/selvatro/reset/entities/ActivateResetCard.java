/*
 * Pairs a user id with a card id as boxed Integers, which may be null, with Lombok @Data supplying
 * accessors and value equality.
 */
package com.selvatro.reset.entities;

import lombok.Data;

@Data
public class ActivateResetCard {
    public Integer user_id;
    public Integer card_id;

    public ActivateResetCard(Integer user_id, Integer card_id) {
        this.user_id = user_id;
        this.card_id = card_id;
    }
}
