/*
 * Fetches a BasicMerchant for a merchant code through the by-location endpoint. execute takes the
 * code string from the Request's MerchantCode, calls the endpoint once and wraps the result in a
 * Response. A WrapperException is printed and rethrown unchecked.
 */
package com.selvatro.reset.useCase.payments;

import com.selvatro.reset.endpoints.payments.PayBillGetMerchantInfoByLocationIdInterface;
import com.selvatro.reset.entities.BasicMerchant;
import com.selvatro.reset.entities.MerchantCode;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class PayBillGetMerchantInfoByLocationIdUseCase implements UseCase<PayBillGetMerchantInfoByLocationIdUseCase.Request, PayBillGetMerchantInfoByLocationIdUseCase.Response> {

    public PayBillGetMerchantInfoByLocationIdInterface locationMerchantEndpoint;

    public PayBillGetMerchantInfoByLocationIdUseCase(PayBillGetMerchantInfoByLocationIdInterface locationMerchantEndpoint) {
        this.locationMerchantEndpoint = locationMerchantEndpoint;
    }

    @Override
    public Response execute(Request p) {
        BasicMerchant basicMerchant;
        try {
            // PayBillGetMerchantInfoByReferenceUseCase takes the same MerchantCode and sends the
            // same code field. The code's content therefore does not pick the lookup; the caller's
            // choice of use case decides which endpoint interprets it.
            basicMerchant = locationMerchantEndpoint.get(p.merchantCode.code);
        } catch (WrapperException e) {
            e.printStackTrace();
            // Rethrowing as RuntimeException keeps the WrapperException as its cause.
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

    public static class Response {
        public BasicMerchant basicMerchant;

        public Response(BasicMerchant basicMerchant){
            this.basicMerchant = basicMerchant;
        }
    }
}
