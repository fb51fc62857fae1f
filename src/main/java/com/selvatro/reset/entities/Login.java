/*
 * Groups six strings for a login request into one mutable @Data object, and its generated toString
 * prints every field, including pin and clientSecret.
 */
package com.selvatro.reset.entities;

import lombok.Data;

@Data
public class Login {
    public Login(String granType, String clientId, String clientSecret, String phone, String pin, String code) {
        this.granType = granType;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.phone = phone;
        this.pin = pin;
        this.code = code;
    }

    public String granType;
    public String clientId;
    public String clientSecret;
    public String phone;
    public String pin;
    public String code;
}
