/*
 * Declares the lookup that turns raw QR text into external payment info, throwing WrapperException
 * on failure.
 */
package com.selvatro.reset.endpoints.paymentTPago;

import com.selvatro.reset.entities.ExternalPaymentTPagoInfo;

import http.WrapperException;

// Interface to ExternalPaymentTPagoInfo endpoint
public interface ExternalPaymentTPagoInfoInterface {
    ExternalPaymentTPagoInfo get(String blueQRText) throws WrapperException;
}
