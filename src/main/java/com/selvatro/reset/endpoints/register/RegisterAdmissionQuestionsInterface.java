/*
 * Declares the call that sends a consumer's seven admission answers and returns a VoidEntity on
 * success.
 */
package com.selvatro.reset.endpoints.register;

import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

public interface RegisterAdmissionQuestionsInterface {
    VoidEntity get(Integer occupation_code, Integer province_code, Boolean is_pep, String document_id, String salary_range, String name, String surname) throws WrapperException;
}
