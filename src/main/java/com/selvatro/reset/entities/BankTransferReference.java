/*
 * Holds one transfer identifier string; Lombok supplies accessors and a one-argument constructor.
 */
package com.selvatro.reset.entities;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class BankTransferReference {

    public String transfer_id;

}
