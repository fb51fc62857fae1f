package com.selvatro.reset.endpoints.OPT;

import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

/**
 * isPayment may be null. The endpoint then omits it from the request.
 */
public interface CreateOTPInterface {

    /**
     * Request a security code for the given phone
     *
     * @return VoidEntity
     */
    VoidEntity get(String phone, Boolean isPayment) throws WrapperException;


}
