/*
 * Lombok value object holding a country code and two description strings.
 */
package com.selvatro.reset.entities;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class Country {

    public String code;
    public String description;
    public String subTypeDescription;
}
