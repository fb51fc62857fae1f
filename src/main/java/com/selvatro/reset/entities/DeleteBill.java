/*
 * Pairs a numeric user id with a contract id string.
 */
package com.selvatro.reset.entities;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class DeleteBill {
    public Integer userId;
    public String contractId;
}
