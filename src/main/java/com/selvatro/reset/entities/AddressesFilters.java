/*
 * Groups country, province and city ids as strings in that order; Lombok @Data supplies accessors,
 * equals, hashCode and toString.
 */
package com.selvatro.reset.entities;

import lombok.Data;

@Data
public class AddressesFilters {
    public String countryId;
    public String provinceId;
    public String cityId;

    public AddressesFilters(String countryId, String provinceId, String cityId) {
        this.countryId = countryId;
        this.provinceId = provinceId;
        this.cityId = cityId;
    }
}
