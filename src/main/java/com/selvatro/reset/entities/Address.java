/*
 * Serializable address record of seven strings, all set by one constructor, with Lombok @Data
 * generating accessors, equals, hashCode and toString.
 */
package com.selvatro.reset.entities;

import java.io.Serializable;

import lombok.Data;

@Data
public class Address implements Serializable {
    /**
     * Fixed serial version, so serialized instances stay readable while the class stays
     * compatible; changing it makes older serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = -30160245623223877L;
    public String street;
    public String street_number;
    public String city;
    public String province;
    public String nationality;
    public String country;
    public String sector;

    public Address(String street, String streetNumber, String city, String province, String nationality, String country, String sector) {
        this.street = street;
        // The camelCase parameter streetNumber is stored in the snake_case field street_number.
        this.street_number = streetNumber;
        this.city = city;
        this.province = province;
        this.nationality = nationality;
        this.country = country;
        this.sector = sector;
    }
}
