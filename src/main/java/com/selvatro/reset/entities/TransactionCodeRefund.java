/*
 * Holds one refund code string; Lombok adds accessors, equality and a one-argument constructor.
 */
package com.selvatro.reset.entities;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class TransactionCodeRefund {

    public String codeRefund;
}
