/*
 * Contract for requesting a bank transfer for a payer, returning its reference.
 */
package com.selvatro.reset.endpoints.bank;

import com.selvatro.reset.entities.BankTransferReference;

import http.WrapperException;

public interface BankTransferInterface {
    BankTransferReference get(String payerId, Double amount, String description ) throws WrapperException;
}
