/*
 * Declares the lookup of a refund's details by its refund code, which may throw WrapperException.
 */
package com.selvatro.reset.endpoints.refunds;

import com.selvatro.reset.entities.ConsumerRefundInfo;

import http.WrapperException;

public interface ConsumerRefundInfoStatusInterface {
    ConsumerRefundInfo get(String refundCode) throws WrapperException;
}
