/*
 * Submits a document check through an injected endpoint: execute unpacks five fields of the
 * request's KycServiceValidationRequest, passes them to the endpoint's get in one call, and wraps
 * the returned KycServiceValidationResponse in a Response. Request and Response each carry only
 * one public field.
 */
package com.selvatro.reset.useCase.kyc;

import com.selvatro.reset.endpoints.kyc.KycServiceValidationInterface;
import com.selvatro.reset.entities.KycServiceValidationRequest;
import com.selvatro.reset.entities.KycServiceValidationResponse;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class KycServiceValidationUseCase implements UseCase<KycServiceValidationUseCase.Request, KycServiceValidationUseCase.Response> {
    /**
     * The field is public and non-final, so it can be replaced after construction, and execute
     * reads it anew on each call.
     */
    public KycServiceValidationInterface endpoint;

    public KycServiceValidationUseCase(KycServiceValidationInterface endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public Response execute(Request request) {
        KycServiceValidationResponse kycServiceValidationResponse;

        try {
            // The five values are passed by position in this order: document_type, type,
            // image_front, image_back, face. If two of these share a type, swapping them here
            // would send the wrong value to a parameter with no compile error.
            kycServiceValidationResponse = endpoint.get(
                    request.kycServiceValidationRequest.document_type,
                    request.kycServiceValidationRequest.type,
                    request.kycServiceValidationRequest.image_front,
                    request.kycServiceValidationRequest.image_back,
                    request.kycServiceValidationRequest.face);
        } catch (WrapperException e) {
            e.printStackTrace();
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

        public KycServiceValidationRequest kycServiceValidationRequest;

        public Request(KycServiceValidationRequest kycServiceValidationRequest) {
            this.kycServiceValidationRequest = kycServiceValidationRequest;
        }
    }
}
