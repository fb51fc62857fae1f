/*
 * Holds an id and name string pair, with Lombok @Data generating accessors, equals, hashCode and
 * toString.
 */
package com.selvatro.reset.entities;

import lombok.Data;

@Data
public class AccountTypeBank {
    public String id;
    public String name;

    public AccountTypeBank(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
