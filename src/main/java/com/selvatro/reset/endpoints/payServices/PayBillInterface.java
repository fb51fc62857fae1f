/*
 * Contract for paying a bill at a biller, with an optional alias and a flag for saving the
 * contract.
 */
package com.selvatro.reset.endpoints.payServices;

import com.selvatro.reset.entities.PaidBill;

import http.WrapperException;

public interface PayBillInterface {
    PaidBill get(String external_biller_id, String amount, String contract_external_reference, String contract_alias, Boolean save_contract) throws WrapperException;
}
