/*
 * Contract for deleting a payee identified by user id and payee id.
 */
package com.selvatro.reset.endpoints.bank;

import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

public interface DeletePayeeInterface {
    VoidEntity get(Integer userId, String id) throws WrapperException;
}
