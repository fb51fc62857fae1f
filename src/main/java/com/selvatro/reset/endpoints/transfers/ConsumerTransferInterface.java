/*
 * Contract for a transfer whose type picks the endpoint, returning the resulting OrderTopUp.
 */
package com.selvatro.reset.endpoints.transfers;

import com.selvatro.reset.entities.Amount;
import com.selvatro.reset.entities.OrderTopUp;

import http.WrapperException;

public interface ConsumerTransferInterface{
	
	public OrderTopUp get(String transferType, Amount amount) throws WrapperException;
	
}
