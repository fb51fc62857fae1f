/*
 * Sends the details of one external payment to a confirm endpoint and returns its VoidEntity
 * result. A caller wraps an ExternalPaymentTPagoInfo in a Request, calls execute, and reads
 * Response.voidEntity. A WrapperException from the endpoint is printed and rethrown unchecked, so
 * a failed call yields no Response.
 */
package com.selvatro.reset.useCase.paymentTPago;

import com.selvatro.reset.endpoints.paymentTPago.ExternalPaymentTPagoConfirmInterface;
import com.selvatro.reset.entities.ExternalPaymentTPagoInfo;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class ExternalPaymentTPagoConfirmUseCase implements UseCase<ExternalPaymentTPagoConfirmUseCase.Request, ExternalPaymentTPagoConfirmUseCase.Response> {
    public ExternalPaymentTPagoConfirmInterface confirmEndpoint;

    public ExternalPaymentTPagoConfirmUseCase(ExternalPaymentTPagoConfirmInterface confirmEndpoint) {
        this.confirmEndpoint = confirmEndpoint;
    }
    @Override
    public Response execute(Request p) {
        VoidEntity voidEntity;

        try {
            // The arguments go by position as payment_id, process_id, amount, currency,
            // external_merchant_id and external_merchant_name, so their order must match the
            // endpoint's get parameters.
            voidEntity = confirmEndpoint.get(p.externalPaymentTPagoInfo.payment_id,
                    p.externalPaymentTPagoInfo.process_id,
                    p.externalPaymentTPagoInfo.amount,
                    p.externalPaymentTPagoInfo.currency,
                    p.externalPaymentTPagoInfo.external_merchant_id,
                    p.externalPaymentTPagoInfo.external_merchant_name);
        } catch (WrapperException e) {
            e.printStackTrace();
            // The WrapperException is kept as the cause, so callers can still inspect it after its
            // stack trace has been printed.
            throw new RuntimeException(e);
        }
        return new Response(voidEntity);
    }

    public static class Request {
        public ExternalPaymentTPagoInfo externalPaymentTPagoInfo;

        public Request(ExternalPaymentTPagoInfo externalPaymentTPagoInfo) {
            this.externalPaymentTPagoInfo = externalPaymentTPagoInfo;
        }
    }

    public static class Response {
        public VoidEntity voidEntity;

        public Response(VoidEntity voidEntity) {
            this.voidEntity = voidEntity;
        }
    }
}
