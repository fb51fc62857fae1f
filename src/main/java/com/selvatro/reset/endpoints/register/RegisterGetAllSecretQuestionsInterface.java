/*
 * Contract for fetching every security question as a list, taking a VoidEntity input and declaring
 * WrapperException.
 */
package com.selvatro.reset.endpoints.register;

import com.selvatro.reset.entities.SecurityQuestions;
import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

import java.util.List;

public interface RegisterGetAllSecretQuestionsInterface {
    List<SecurityQuestions> get(VoidEntity voidEntity) throws WrapperException;
}
