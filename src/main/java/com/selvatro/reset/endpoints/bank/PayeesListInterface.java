/*
 * Contract for listing the payees of a user given as an id string.
 */
package com.selvatro.reset.endpoints.bank;

import com.selvatro.reset.entities.Payees;

import http.WrapperException;

import java.util.List;

public interface PayeesListInterface {
    List<Payees> get(String userId) throws WrapperException;
}
