/*
 * Pairs a list of SecurityQuestions with an avatar string. The constructor keeps the caller's list
 * reference, and Java serialization also needs that list's elements to be serializable.
 */
package com.selvatro.reset.entities;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class RegisterComplete implements Serializable {
    public RegisterComplete(List<SecurityQuestions> securityQuestionsList, String avatar) {
        this.securityQuestionsList = securityQuestionsList;
        this.avatar = avatar;
    }
    private static final long serialVersionUID = -3016024562322380L;

    public List<SecurityQuestions> securityQuestionsList;
    public String avatar;
}
