/*
 * Contract for creating a payee for a user from name, document, email and bank account details;
 * success carries no data.
 */
package com.selvatro.reset.endpoints.bank;

import com.selvatro.reset.entities.UserId;
import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

public interface PayeesInterface {
    VoidEntity get(UserId userId, String name, String surname, String document, String email,
                   String accountNumber, String institutionCode, String accountType, String documentType ) throws WrapperException;
}
