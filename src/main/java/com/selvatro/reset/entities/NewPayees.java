/*
 * Carries the details for registering a payee as one Serializable @Data object: the owning userId,
 * the person's name and identity document, and the bank account fields. The nine-argument
 * constructor fills every field.
 */
package com.selvatro.reset.entities;

import java.io.Serializable;

import lombok.Data;

@Data
public class NewPayees implements Serializable {

    public NewPayees(UserId userId, String name, String surname, String document_id, String email, String account_number, String institution_code, String account_type, String identity_document_type) {
        this.userId = userId;
        this.name = name;
        this.surname = surname;
        this.document_id = document_id;
        this.email = email;
        this.account_number = account_number;
        this.institution_code = institution_code;
        this.account_type = account_type;
        this.identity_document_type = identity_document_type;
    }

    /**
     * The fixed version id keeps serialized forms compatible when the class changes. Serialization
     * also needs userId's class to be Serializable, or a non-null value fails with
     * NotSerializableException.
     */
    private static final long serialVersionUID = -301603952284432495L;
    public UserId userId;
    public String name;
    public String surname;
    public String document_id;
    public String email;
    public String account_number;
    public String institution_code;
    public String account_type;
    public String identity_document_type;
}
