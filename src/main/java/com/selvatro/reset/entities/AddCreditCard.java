/*
 * Bundles a user id, a language string and a wallet id passed together; Lombok @Data adds
 * accessors and value-based equals, hashCode and toString.
 */
package com.selvatro.reset.entities;

import lombok.Data;

@Data
public class AddCreditCard {
    public Integer userId;
    public String lang;
    public Integer walletId;

    public AddCreditCard(Integer userId, String lang, Integer walletId) {
        this.userId = userId;
        this.lang = lang;
        this.walletId = walletId;
    }
}
