/*
 * Holds four strings: a front and back value for a national identity document and for a
 * complementary document.
 */
package com.selvatro.reset.entities;

import lombok.Data;

@Data
public class EditUserDocuments {
    /**
     * Arguments follow field order: front then back of the national document, then front then back
     * of the complementary one.
     */
    public EditUserDocuments(String national_identity_document, String national_identity_document_back, String complementary_document, String complementary_document_back) {
        this.national_identity_document = national_identity_document;
        this.national_identity_document_back = national_identity_document_back;
        this.complementary_document = complementary_document;
        this.complementary_document_back = complementary_document_back;
    }

    public String national_identity_document;
    public String national_identity_document_back;
    public String complementary_document;
    public String complementary_document_back;

}
