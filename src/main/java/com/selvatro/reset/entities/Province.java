/*
 * Pairs a province code with its description, and @Data derives equality from both.
 */
package com.selvatro.reset.entities;

import lombok.Data;

@Data
public class Province {
    public Province(String code, String description) {
        this.code = code;
        this.description = description;
    }
    public String code;
    public String description;
}
