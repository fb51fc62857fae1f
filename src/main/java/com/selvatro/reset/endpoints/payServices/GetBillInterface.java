/*
 * Contract for fetching one contract's bill from an external biller.
 */
package com.selvatro.reset.endpoints.payServices;

import com.selvatro.reset.entities.Bill;

import http.WrapperException;

public interface GetBillInterface {
    Bill get(String external_biller_id, String contract) throws WrapperException;
}
