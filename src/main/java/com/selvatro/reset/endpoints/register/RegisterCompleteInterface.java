/*
 * Declares the call that sends a list of security answers and an avatar to finish registration,
 * returning a VoidEntity.
 */
package com.selvatro.reset.endpoints.register;

import com.selvatro.reset.entities.SecurityQuestions;
import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

import java.util.List;

public interface RegisterCompleteInterface {
    VoidEntity get(List<SecurityQuestions> securityQuestionsList, String avatar) throws WrapperException;
}
