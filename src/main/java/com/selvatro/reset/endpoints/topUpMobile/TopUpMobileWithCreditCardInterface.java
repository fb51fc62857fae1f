/*
 * Contract for requesting a top-up token from an amount and an optional hashed card.
 */
package com.selvatro.reset.endpoints.topUpMobile;

import com.selvatro.reset.entities.TopUpMobileTokenFromPasarela;

import http.WrapperException;

public interface TopUpMobileWithCreditCardInterface{
	
	public TopUpMobileTokenFromPasarela get(Double amount, String hashedCard) throws WrapperException;
	
}
