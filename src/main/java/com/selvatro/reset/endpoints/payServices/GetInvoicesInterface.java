/*
 * Contract for listing a consumer's invoices by a string user id.
 */
package com.selvatro.reset.endpoints.payServices;

import com.selvatro.reset.entities.Invoice;

import http.WrapperException;

import java.util.List;

public interface GetInvoicesInterface {
    List<Invoice> get(String userId) throws WrapperException;
}
