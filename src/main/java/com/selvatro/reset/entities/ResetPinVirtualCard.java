/*
 * Groups user id, card id, new PIN and security code, with Lombok accessors.
 */
package com.selvatro.reset.entities;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ResetPinVirtualCard {
    public Integer user_id;
    public Integer card_id;
    public String new_pin;
    public String security_code;
}
