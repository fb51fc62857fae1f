/*
 * Contract for listing a consumer's saved billers by a string user id.
 */
package com.selvatro.reset.endpoints.payServices;

import com.selvatro.reset.entities.BillSaved;

import http.WrapperException;

import java.util.List;

public interface GetSavedBillersInterface {
    List<BillSaved> get(String userId) throws WrapperException;
}
