/*
 * Declares sending the three extra admission answers and returning an empty VoidEntity.
 */
package com.selvatro.reset.endpoints.register;

import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

public interface RegisterAdmissionQuestionsExtraInterface {
    VoidEntity get(String cedula, String work_position, String workplace) throws WrapperException;
}
