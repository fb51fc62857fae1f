/*
 * Groups numeric user and card ids with a pass string, all set through the one constructor.
 */
package com.selvatro.reset.entities;

import lombok.Data;

@Data
public class GetCardInfo {

    public GetCardInfo(Integer userId, Integer cardId, String pass) {
        this.userId = userId;
        this.cardId = cardId;
        this.pass = pass;
    }

    public Integer userId;
    public Integer cardId;
    public String pass;
}
