/*
 * Groups two Integer ids and a comment, constructed as (user_id, card_id, comment).
 */
package com.selvatro.reset.entities;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class CancelResetCard {

    public Integer user_id, card_id;
    public String comment;
}
