/*
 * Contract for listing the current user's stored credit cards with no arguments.
 */
package com.selvatro.reset.endpoints.creditCards;

import com.selvatro.reset.entities.CreditCardInfo;

import http.WrapperException;

import java.util.List;

public interface CreditCardGetListInterface {

    List<CreditCardInfo> get() throws WrapperException;

}
