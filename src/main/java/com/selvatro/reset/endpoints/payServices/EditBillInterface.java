/*
 * Contract for changing a saved contract's alias, identified by user and contract id.
 */
package com.selvatro.reset.endpoints.payServices;

import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

public interface EditBillInterface {
    VoidEntity get(Integer userId, String contractId, String alias) throws WrapperException;
}
