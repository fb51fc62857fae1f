/*
 * Card order request: a user id with nationality, residence and address strings.
 */
package com.selvatro.reset.entities;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class CreateCardOrder {
    public Integer userId;
    public String nationality;
    public String countryResidence;
    public String address;
}
