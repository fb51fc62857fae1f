/*
 * Contract for fetching a user's BankInfo by user id.
 */
package com.selvatro.reset.endpoints.transfers;

import com.selvatro.reset.entities.BankInfo;

import http.WrapperException;

public interface GetAccountBankNumberInterface {
	
	public BankInfo get(String userId) throws WrapperException;
	
}
