/*
 * Groups a numeric user id, a string contract id and an alias, all set together through the single
 * constructor.
 */
package com.selvatro.reset.entities;

import lombok.Data;

@Data
public class EditBill {
    public EditBill(Integer userId, String contractId, String alias) {
        this.userId = userId;
        this.contractId = contractId;
        this.alias = alias;
    }

    public Integer userId;
    public String contractId;
    public String alias;
}
