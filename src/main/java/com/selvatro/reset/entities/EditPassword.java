/*
 * Holds a password and a newPassword string, both set at construction and publicly mutable
 * afterwards.
 */
package com.selvatro.reset.entities;

import lombok.Data;

@Data
public class EditPassword {
    public EditPassword(String password, String newPassword) {
        this.password = password;
        this.newPassword = newPassword;
    }

    public String password;
    public String newPassword;
}
