/*
 * Holds the strings a basic user registration carries: names, password, contact, birth country and
 * nationality, residence and address, birth data, identity document, avatar and job. Every value
 * is a String, including the date and the ids, so nothing here parses or validates input. Lombok
 * @Data adds getters, setters, equals, hashCode and toString, and Serializable lets instances pass
 * through Java serialization.
 */
package com.selvatro.reset.entities;

import java.io.Serializable;

import lombok.Data;

/*
Datos del registro basico de un usuario.
*/

@Data
public class RegisterBasic implements Serializable {
    public RegisterBasic(String name, String middle_name, String surname, String family_name, String password, String prefix, String phone, String email, String countryOfBirth, String nationality, String nationality_id, String country, String country_id, String province, String province_id, String city, String city_id, String sector, String sector_id, String street, String number, String buildingName, String birthDate, String gender, String idNum, String typeDocument, String avatar, String national_identity_document, String national_identity_document_back, String validation_document_id, String job) {
        this.name = name;
        this.middle_name = middle_name;
        this.surname = surname;
        this.family_name = family_name;
        this.password = password;
        this.prefix = prefix;
        this.phone = phone;
        this.email = email;
        this.countryOfBirth = countryOfBirth;
        this.nationality = nationality;
        this.nationality_id = nationality_id;
        this.country = country;
        this.country_id = country_id;
        this.province = province;
        this.province_id = province_id;
        this.city = city;
        this.city_id = city_id;
        this.sector = sector;
        this.sector_id = sector_id;
        this.street = street;
        this.number = number;
        this.buildingName = buildingName;
        this.birthDate = birthDate;
        this.gender = gender;
        this.idNum = idNum;
        this.typeDocument = typeDocument;
        this.avatar = avatar;
        this.national_identity_document = national_identity_document;
        this.national_identity_document_back = national_identity_document_back;
        this.validation_document_id = validation_document_id;
        this.job = job;
    }
    /**
     * Fixed serialization id: changing it makes previously serialized instances fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -3016024562322382L;
    public String name;
    public String middle_name;
    public String surname;
    public String family_name;
    public String password;
    public String prefix;
    public String phone;
    public String email;
    public String countryOfBirth;
    public String nationality;
    /**
     * Each location name is paired with a separate _id string, and the constructor sets both
     * independently, so nothing keeps them consistent.
     */
    public String nationality_id;
    public String country;
    public String country_id;
    public String province;
    public String province_id;
    public String city;
    public String city_id;
    public String sector;
    public String sector_id;
    public String street;
    public String number;
    public String buildingName;
    public String birthDate;
    public String gender;
    public String idNum;
    public String typeDocument;
    public String avatar;
    public String national_identity_document;
    public String national_identity_document_back;
    public String validation_document_id;
    public String job;
}
