/*
 * Wraps a single mail string in a mutable @Data object with generated accessors.
 */
package com.selvatro.reset.entities;

import lombok.Data;

@Data
public class Mail {

    public Mail(String mail) {
        this.mail = mail;
    }

    public String mail;
}
