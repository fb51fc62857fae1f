/*
 * Serializable bundle of a UserId and nine string fields, filled in one step by a ten-argument
 * constructor; Lombok @Data adds getters, setters, equals, hashCode and toString over all ten
 * fields.
 */
package com.selvatro.reset.entities;

import java.io.Serializable;

import lombok.Data;

@Data
public class EditPayees implements Serializable {

    private static final long serialVersionUID = -301603952284285495L;

    /**
     * Argument order differs from field order: id comes second, before name, so callers must pass
     * the id where the field list would suggest name.
     */
    public EditPayees(UserId userId, String id, String name, String surname, String document_id, String email, String account_number, String institution_code, String account_type, String identity_document_type) {
        this.userId = userId;
        this.id = id;
        this.name = name;
        this.surname = surname;
        this.document_id = document_id;
        this.email = email;
        this.account_number = account_number;
        this.institution_code = institution_code;
        this.account_type = account_type;
        this.identity_document_type = identity_document_type;
    }

    public UserId userId;
    public String name;
    public String id;
    public String surname;
    public String document_id;
    public String email;
    public String account_number;
    public String institution_code;
    public String account_type;
    public String identity_document_type;

}
