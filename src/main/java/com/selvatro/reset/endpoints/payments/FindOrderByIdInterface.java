/*
 * Declares the lookup of an order by id; both the order finder and the operation finder implement
 * it.
 */
package com.selvatro.reset.endpoints.payments;

import com.selvatro.reset.entities.OrderInfo;

import http.WrapperException;

// Interface to FindOrderById endpoint
public interface FindOrderByIdInterface {
    OrderInfo get(String OrderId) throws WrapperException;
}
