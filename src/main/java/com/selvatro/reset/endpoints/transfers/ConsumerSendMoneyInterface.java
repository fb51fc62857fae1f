/*
 * Contract for sending an amount, with an optional description, to a recipient given by phone or
 * consumer id.
 */
package com.selvatro.reset.endpoints.transfers;

import com.selvatro.reset.entities.Amount;
import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

public interface ConsumerSendMoneyInterface{
	
	public VoidEntity get(String phone, Amount amount, String consumerId, String description) throws WrapperException;
	
}
