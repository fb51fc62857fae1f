/*
 * Contract for listing all biller types; it takes no arguments.
 */
package com.selvatro.reset.endpoints.payServices;

import com.selvatro.reset.entities.BillerType;

import http.WrapperException;

import java.util.List;

public interface GetBillersTypeInterface {
    List<BillerType> get() throws WrapperException;
}
