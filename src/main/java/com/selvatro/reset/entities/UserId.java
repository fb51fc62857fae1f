/*
 * Wraps one user id string with Lombok-generated accessors and a one-argument constructor.
 */
package com.selvatro.reset.entities;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class UserId {
    public String userId;
}
