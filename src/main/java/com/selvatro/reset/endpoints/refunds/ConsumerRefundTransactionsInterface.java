/*
 * Declares the lookup of the refund reference attached to a transaction code.
 */
package com.selvatro.reset.endpoints.refunds;

import com.selvatro.reset.entities.RefundCodeReference;

import http.WrapperException;

public interface ConsumerRefundTransactionsInterface {
    RefundCodeReference get(String transactionCode) throws WrapperException;
}
