/*
 * Serializable card summary: ids, hashed number, last four digits, type, alias and status, all as
 * strings.
 */
package com.selvatro.reset.entities;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class CreditCardInfo implements Serializable {

    /**
     * Fixed ID avoids relying on a compiler-computed serialization version.
     */
    private static final long serialVersionUID = 3988495917971028725L;
    public String cardId;
    public String hashedCard;
    public String lastFourDigits;
    public String userId;
    public String cardType;
    public String alias;
    public String status;
    public String validation_attempts;
    public String online_recharge_reference;
}
