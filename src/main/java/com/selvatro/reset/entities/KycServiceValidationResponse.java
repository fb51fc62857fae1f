/*
 * Holds fifteen strings describing a validated identity document: the person's names, birthday,
 * gender and nationality, the document's id, type, issuing country and expiry, plus action, face
 * and ID-image entries. Lombok @Data adds getters, setters, equals, hashCode and toString over
 * every field.
 */
package com.selvatro.reset.entities;

import lombok.Data;

@Data
public class KycServiceValidationResponse {

    /**
     * Copies each argument into the same-named field. Because this explicit constructor exists,
     * the class has no no-argument constructor, and Lombok does not add one.
     */
    public KycServiceValidationResponse(String validation_document_id, String document_id, String document_expiry_date,
                                        String nationality, String first_name, String last_name, String birthday,
                                        String action, String document_type, String document_issue_country, String face,
                                        String id_front, String id_back, String gender, String family_name) {
        this.validation_document_id = validation_document_id;
        this.document_id = document_id;
        this.document_expiry_date = document_expiry_date;
        this.nationality = nationality;
        this.first_name = first_name;
        this.last_name = last_name;
        this.birthday = birthday;
        this.action = action;
        this.document_type = document_type;
        this.document_issue_country = document_issue_country;
        this.face = face;
        this.id_front = id_front;
        this.id_back = id_back;
        this.gender = gender;
        this.family_name = family_name;
    }

    /**
     * Lombok keeps the underscores in accessor names, so this field is read through
     * getValidation_document_id().
     */
    public String validation_document_id;
    public String document_id;
    public String document_expiry_date;
    public String nationality;
    public String first_name;
    public String last_name;
    public String birthday;
    public String action;
    public String document_type;
    public String document_issue_country;
    public String face;
    public String id_front;
    public String id_back;
    public String gender;
    public String family_name;
}
