/*
 * Pairs a phone string with a SecurityQuestions list; the generated constructor takes phone first,
 * then the list.
 */
package com.selvatro.reset.entities;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ValidateAnswersSecurityQuestions {
    public String phone;
    public List<SecurityQuestions> securityQuestionsList;
}
