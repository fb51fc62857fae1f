/*
 * Declares the merchant lookup by location code, returning a BasicMerchant or throwing
 * WrapperException.
 */
package com.selvatro.reset.endpoints.payments;

import com.selvatro.reset.entities.BasicMerchant;

import http.WrapperException;

// Interface to GetMerchantInfo endpoint
public interface PayBillGetMerchantInfoByLocationIdInterface {
    BasicMerchant get(String MerchantQr) throws WrapperException;
}
