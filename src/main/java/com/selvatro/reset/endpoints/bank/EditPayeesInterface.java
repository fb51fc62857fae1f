/*
 * Single-method contract: get takes a user id plus a person's identity, email and bank-account
 * fields, returns a VoidEntity, and may throw WrapperException.
 */
package com.selvatro.reset.endpoints.bank;

import com.selvatro.reset.entities.UserId;
import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

public interface EditPayeesInterface {

    VoidEntity get(UserId userId, String id, String name, String surname, String document,
                   String documentType, String email, String accountNumber, String institutionCode,
                   String accountType) throws WrapperException;
}
