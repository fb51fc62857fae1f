/*
 * Fetches a BasicMerchant for a merchant code through the by-reference endpoint, following the
 * by-location use case step for step. execute hands the MerchantCode's code string to the endpoint
 * and wraps the result. A WrapperException is printed and rethrown as RuntimeException, so callers
 * see only unchecked failures.
 */
package com.selvatro.reset.useCase.payments;

import com.selvatro.reset.endpoints.payments.PayBillGetMerchantInfoByReferenceInterface;
import com.selvatro.reset.entities.BasicMerchant;
import com.selvatro.reset.entities.MerchantCode;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class PayBillGetMerchantInfoByReferenceUseCase implements UseCase<PayBillGetMerchantInfoByReferenceUseCase.Request, PayBillGetMerchantInfoByReferenceUseCase.Response> {

    public PayBillGetMerchantInfoByReferenceInterface referenceMerchantEndpoint;

    public PayBillGetMerchantInfoByReferenceUseCase(PayBillGetMerchantInfoByReferenceInterface referenceMerchantEndpoint) {
        this.referenceMerchantEndpoint = referenceMerchantEndpoint;
    }

    @Override
    public Response execute(Request p) {
        BasicMerchant basicMerchant;
        try {
            // A null merchantCode throws a NullPointerException here, outside the catch, because
            // only WrapperException is handled.
            basicMerchant = referenceMerchantEndpoint.get(p.merchantCode.code);
        } catch (WrapperException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return new Response(basicMerchant);
    }

    public static class Request {
        public MerchantCode merchantCode;

        public Request(MerchantCode merchantCode) {
            this.merchantCode = merchantCode;
        }
    }

    /**
     * basicMerchant holds the endpoint's return value unchanged, null included.
     */
    public static class Response {
        public BasicMerchant basicMerchant;

        public Response(BasicMerchant basicMerchant){
            this.basicMerchant = basicMerchant;
        }
    }
}
