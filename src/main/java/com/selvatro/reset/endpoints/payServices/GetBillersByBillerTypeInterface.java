/*
 * Contract for listing billers that match one numeric id.
 */
package com.selvatro.reset.endpoints.payServices;

import com.selvatro.reset.entities.Biller;

import http.WrapperException;

import java.util.List;

public interface GetBillersByBillerTypeInterface {
    List<Biller> get(Integer billerId) throws WrapperException;
}
