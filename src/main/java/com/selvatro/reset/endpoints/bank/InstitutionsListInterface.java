/*
 * Contract for fetching the institution list as AccountTypeBank entries, taking no input.
 */
package com.selvatro.reset.endpoints.bank;

import com.selvatro.reset.entities.AccountTypeBank;

import http.WrapperException;

import java.util.List;

public interface InstitutionsListInterface {
    List<AccountTypeBank> get() throws WrapperException;
}
