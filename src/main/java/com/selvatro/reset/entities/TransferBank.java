/*
 * Pairs a transfer type string with an Amount; constructor arguments follow field order.
 */
package com.selvatro.reset.entities;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class TransferBank {

    public String transferType;
    public Amount amount;
}
