/*
 * Wraps a single Amount; Lombok generates accessors, equals, hashCode, toString and a one-argument
 * constructor.
 */
package com.selvatro.reset.entities;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class TransferCash {

    public Amount amount;

}
