/*
 * Declares KYC validation from a type, a face value, front and back image values and an extra
 * string.
 */
package com.selvatro.reset.endpoints.kyc;

import com.selvatro.reset.entities.KycServiceValidationResponse;

import http.WrapperException;

public interface KycServiceValidationInterface {
    KycServiceValidationResponse get(
            String type,
            String face,
            String imageFront,
            String imageBack,
            String extra
    ) throws WrapperException;
}
