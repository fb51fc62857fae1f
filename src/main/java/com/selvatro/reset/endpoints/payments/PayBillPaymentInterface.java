/*
 * Declares the payment to a merchant location, returning a VoidEntity or throwing
 * WrapperException.
 */
package com.selvatro.reset.endpoints.payments;

import com.selvatro.reset.entities.BasicMerchant;
import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

// Interface to PayBillPayment endpoint
public interface PayBillPaymentInterface {
    VoidEntity get(BasicMerchant basicMerchant, Double Amount, String Description) throws WrapperException;
}
