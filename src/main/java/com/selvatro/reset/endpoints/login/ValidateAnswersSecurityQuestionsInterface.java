/*
 * Contract for submitting a phone number with its security question answers for a password reset,
 * returning no data.
 */
package com.selvatro.reset.endpoints.login;

import com.selvatro.reset.entities.SecurityQuestions;
import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

import java.util.List;

public interface ValidateAnswersSecurityQuestionsInterface {
    VoidEntity get(String phone, List<SecurityQuestions> securityQuestionsList) throws WrapperException;
}
