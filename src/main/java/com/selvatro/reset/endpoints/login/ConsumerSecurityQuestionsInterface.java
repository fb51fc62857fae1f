/*
 * Contract for fetching the list of security questions tied to a consumer's phone number.
 */
package com.selvatro.reset.endpoints.login;

import com.selvatro.reset.entities.SecurityQuestions;

import http.WrapperException;

import java.util.List;

public interface ConsumerSecurityQuestionsInterface {
    List<SecurityQuestions> get(String phoneConsumer) throws WrapperException;
}
