/*
 * Single-method contract whose get takes an identity document, names, an Address, dates as
 * Strings, email, image fields, origin, sex and a Boolean terms flag, returning a VoidEntity or
 * throwing WrapperException.
 */
package com.selvatro.reset.endpoints.edit;

import com.selvatro.reset.entities.Address;
import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

public interface EditConsumerInfoInterface {

    VoidEntity get(String idDocument, String firstName, String lastName, Address address, String expired,
                   String issued, String birthDate, String email, String avatar, String photoDriverLicence,
                   String photoBankDocument, String placeOfBirth, String nationality, String sex,
                   Boolean acceptTerms) throws WrapperException;
}
