/*
 * Submits a bill payment: execute unpacks a PayBillPayment into merchant, amount and description,
 * sends them to the payment endpoint, and wraps the returned VoidEntity in a Response. A
 * WrapperException is printed and rethrown unchecked, so a Response exists only when the endpoint
 * call returned normally.
 */
package com.selvatro.reset.useCase.payments;

import com.selvatro.reset.endpoints.payments.PayBillPaymentInterface;
import com.selvatro.reset.entities.PayBillPayment;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class PayBillPaymentUseCase implements UseCase<PayBillPaymentUseCase.Request, PayBillPaymentUseCase.Response> {

    public PayBillPaymentInterface endpoint;

    public PayBillPaymentUseCase(PayBillPaymentInterface endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public Response execute(Request p) {
        VoidEntity voidEntity;
        try {
            // The three values go by position as basicMerchant, amount and description. The whole
            // merchant object is passed, not just a code.
            voidEntity = endpoint.get(p.payBillPayment.basicMerchant, p.payBillPayment.amount, p.payBillPayment.description);
        } catch(WrapperException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        return new Response(voidEntity);
    }

    public static class Request {
        public PayBillPayment payBillPayment;

        public Request(PayBillPayment payBillPayment) {
            this.payBillPayment = payBillPayment;
        }
    }

    public static class Response {
        public VoidEntity voidEntity;

        public Response(VoidEntity voidEntity) {
            this.voidEntity = voidEntity;
        }
    }
}
