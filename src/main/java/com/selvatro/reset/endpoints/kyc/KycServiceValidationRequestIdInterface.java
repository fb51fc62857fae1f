/*
 * Declares lookup of a KYC validation result by request id or by video request id.
 */
package com.selvatro.reset.endpoints.kyc;

import com.selvatro.reset.entities.KycServiceValidationResponse;

import http.WrapperException;

public interface KycServiceValidationRequestIdInterface {
    KycServiceValidationResponse get(
            String requestId,
            String videoRequestId
    ) throws WrapperException;
}
