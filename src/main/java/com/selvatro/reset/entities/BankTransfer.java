/*
 * Describes a transfer by payer id, Double amount and description; Lombok @Data adds accessors,
 * equals, hashCode and toString.
 */
package com.selvatro.reset.entities;

import lombok.Data;

@Data
public class BankTransfer {
    public String payerId;
    public Double amount;
    public String description;

    public BankTransfer(String payerId, Double amount, String description) {
        this.payerId = payerId;
        this.amount = amount;
        this.description = description;
    }
}
