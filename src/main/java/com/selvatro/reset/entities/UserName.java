/*
 * Wraps one username string; Lombok supplies accessors, equality and a one-argument constructor.
 */
package com.selvatro.reset.entities;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class UserName {
    public String username;
}
