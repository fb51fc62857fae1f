/*
 * Resolves the textQr string of a QrBlue into external payment details by calling the info
 * endpoint once per execute. The ExternalPaymentTPagoInfo it returns is the type that
 * ExternalPaymentTPagoConfirmUseCase.Request takes, so this Response's value can be passed on to
 * that confirm step.
 */
package com.selvatro.reset.useCase.paymentTPago;

import com.selvatro.reset.endpoints.paymentTPago.ExternalPaymentTPagoInfoInterface;
import com.selvatro.reset.entities.ExternalPaymentTPagoInfo;
import com.selvatro.reset.entities.QrBlue;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class ExternalPaymentTPagoInfoUseCase implements UseCase<ExternalPaymentTPagoInfoUseCase.Request, ExternalPaymentTPagoInfoUseCase.Response> {

    public ExternalPaymentTPagoInfoInterface infoEndpoint;

    public ExternalPaymentTPagoInfoUseCase(ExternalPaymentTPagoInfoInterface infoEndpoint) {
        this.infoEndpoint = infoEndpoint;
    }


    @Override
    public Response execute(Request p) {
        ExternalPaymentTPagoInfo externalPaymentTPagoInfo;

        try {
            // Only textQr is sent. A null qrBlue throws a NullPointerException here, and it
            // escapes because only WrapperException is caught.
            externalPaymentTPagoInfo = infoEndpoint.get(p.qrBlue.textQr);
        } catch (WrapperException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return new Response(externalPaymentTPagoInfo);
    }
    public static class Request {
        public QrBlue qrBlue;

        public Request(QrBlue qrBlue) {
            this.qrBlue = qrBlue;
        }
    }

    /**
     * The payment info is stored exactly as the endpoint returned it, including null.
     */
    public static class Response {
        public ExternalPaymentTPagoInfo externalPaymentTPagoInfo;

        public Response(ExternalPaymentTPagoInfo externalPaymentTPagoInfo) {
            this.externalPaymentTPagoInfo = externalPaymentTPagoInfo;
        }
    }
}
