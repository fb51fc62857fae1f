/*
 * Carries a user id with a phone prefix and number, a language and name fields. The constructor
 * takes them positionally, and @Data supplies accessors, equals, hashCode and toString.
 */
package com.selvatro.reset.entities;

import lombok.Data;

@Data
public class RegisterResetCard {
    public RegisterResetCard(Integer user_id, String prefix, String phone, String lang, String name, String surname) {
        this.user_id = user_id;
        this.prefix = prefix;
        this.phone = phone;
        this.lang = lang;
        this.name = name;
        this.surname = surname;
    }
    public Integer user_id;
    public String prefix;
    public String phone;
    public String lang;
    public String name;
    public String surname;
}
