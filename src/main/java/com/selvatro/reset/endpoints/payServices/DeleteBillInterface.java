/*
 * Contract for deleting a consumer's contract by user id and contract id.
 */
package com.selvatro.reset.endpoints.payServices;

import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

public interface DeleteBillInterface {
    VoidEntity get(Integer userId, String contractId) throws WrapperException;
}
