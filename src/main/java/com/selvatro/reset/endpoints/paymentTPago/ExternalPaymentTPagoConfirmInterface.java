/*
 * Declares the single call that confirms an external payment from six string fields, returning a
 * VoidEntity or throwing WrapperException.
 */
package com.selvatro.reset.endpoints.paymentTPago;

import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

// Interface for ExternalPaymentTPagoConfirm endpoint
public interface ExternalPaymentTPagoConfirmInterface {
    VoidEntity get(String paymentId, String amount, String currency, String externalMerchantId, String externalMerchanteName, String processId) throws WrapperException;
}
