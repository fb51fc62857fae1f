/*
 * Single-method contract whose get takes thirty-one positional Strings (names, password, phone and
 * prefix, email, name-and-id pairs for places, address, birth data, documents, avatar, job) and
 * returns a VoidEntity; swapped arguments still compile.
 */
package com.selvatro.reset.endpoints.register;

import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

public interface RegisterBasicInterface {

    VoidEntity get(String name, String middle_name, String surname, String family_name, String password, String prefix, String phone, String email, String nationality, String nationality_id, String country, String country_id, String province, String province_id, String city, String city_id, String sector, String sector_id, String street, String number, String birthDate, String gender, String idNum, String national_identity_document, String national_identity_document_back, String typeDocument, String countryOfBirth, String buildingName, String avatar, String validation_document_id, String job) throws WrapperException;
}
