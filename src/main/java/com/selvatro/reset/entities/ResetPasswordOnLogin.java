/*
 * Carries phone, token and new password, with Lombok accessors and constructor.
 */
package com.selvatro.reset.entities;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ResetPasswordOnLogin {
    public String phone;
    public String tokenPass;
    public String newPassword;
}
