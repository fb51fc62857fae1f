/*
 * Wraps a single total balance value with Lombok accessors and constructor.
 */
package com.selvatro.reset.entities;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class TotalBalance {
    public Double totalBalance;
}
