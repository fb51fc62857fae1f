/*
 * Holds a code and its description; Lombok equality compares both fields.
 */
package com.selvatro.reset.entities;

import lombok.Data;

@Data
public class District {
    public District(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String code;
    public String description;
}
