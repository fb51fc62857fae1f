/*
 * Holds a user id, language, reference text and a flag named for deleting the user on failure;
 * @Data adds accessors, equals, hashCode and toString.
 */
package com.selvatro.reset.entities;

import lombok.Data;

@Data
public class PhysicalCard {
    public PhysicalCard(Integer userId, String lang, String reference, Boolean deleteUserIfFails) {
        this.userId = userId;
        this.lang = lang;
        this.reference = reference;
        this.deleteUserIfFails = deleteUserIfFails;
    }
    public Integer userId;
    public String lang;
    public String reference;
    public Boolean deleteUserIfFails;
}
