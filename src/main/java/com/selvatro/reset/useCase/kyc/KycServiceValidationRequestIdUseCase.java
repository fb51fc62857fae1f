/*
 * Fetches a validation response for a pair of ids through an injected endpoint: execute reads both
 * ids from the request's KycServiceValidationRequestId, calls the endpoint's get once, and wraps
 * the result in a Response. Request and Response are plain one-field holders, and the only state
 * kept is the endpoint reference.
 */
package com.selvatro.reset.useCase.kyc;

import com.selvatro.reset.endpoints.kyc.KycServiceValidationRequestIdInterface;
import com.selvatro.reset.entities.KycServiceValidationRequestId;
import com.selvatro.reset.entities.KycServiceValidationResponse;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class KycServiceValidationRequestIdUseCase implements UseCase<KycServiceValidationRequestIdUseCase.Request, KycServiceValidationRequestIdUseCase.Response> {
    public KycServiceValidationRequestIdInterface endpoint;

    public KycServiceValidationRequestIdUseCase(KycServiceValidationRequestIdInterface endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public Response execute(Request request) {
        KycServiceValidationResponse kycServiceValidationResponse;

        try {
            // Argument order matters: requestId goes first and videoRequestId second. A null
            // Request or a null inner entity throws NullPointerException here, before the endpoint
            // is reached.
            kycServiceValidationResponse = endpoint.get(request.kycServiceValidationRequestId.requestId, request.kycServiceValidationRequestId.videoRequestId);
        } catch (WrapperException e) {
            e.printStackTrace();
            // The failure is printed and then rethrown as an unchecked RuntimeException with the
            // original as its cause, so no Response is built.
            throw new RuntimeException(e);
        }
        return new Response(kycServiceValidationResponse);
    }

    public static class Response {

        public KycServiceValidationResponse kycServiceValidationResponse;

        public Response(KycServiceValidationResponse kycServiceValidationResponse) {
            this.kycServiceValidationResponse = kycServiceValidationResponse;
        }
    }

    public static class Request {

        public KycServiceValidationRequestId kycServiceValidationRequestId;

        public Request(KycServiceValidationRequestId kycServiceValidationRequestId) {
            this.kycServiceValidationRequestId = kycServiceValidationRequestId;
        }
    }
}
