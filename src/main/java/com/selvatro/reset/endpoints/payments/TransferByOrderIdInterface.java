/*
 * Declares the payment of an order by id, returning the resulting OrderInfo.
 */
package com.selvatro.reset.endpoints.payments;

import com.selvatro.reset.entities.OrderInfo;

import http.WrapperException;

// Interface to TransferByOrderId endpoint
public interface TransferByOrderIdInterface {
    OrderInfo get(String OrderId) throws WrapperException;
}
