/*
 * Contract for starting a card addition for a user, with optional language and wallet id.
 */
package com.selvatro.reset.endpoints.creditCards;

import com.selvatro.reset.entities.AddCreditCardFromPasarela;

import http.WrapperException;

public interface AddCreditCardInterface {

    AddCreditCardFromPasarela get(Integer userIdVar, String lang, Integer walletId) throws WrapperException;

}
