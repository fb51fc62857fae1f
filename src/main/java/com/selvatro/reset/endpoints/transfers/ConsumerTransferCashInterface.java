/*
 * Contract for requesting a cash withdrawal of a given amount, returning a VoidEntity on
 * completion.
 */
package com.selvatro.reset.endpoints.transfers;

import com.selvatro.reset.entities.Amount;
import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

public interface ConsumerTransferCashInterface{
	
	public VoidEntity get(Amount amount) throws WrapperException;
	
}
