package models;

/**
 * An identity document type of a payee: code is what the server takes, name is the Spanish label.
 */
public class DocumentType {

    public String code;
    public String name;

    public DocumentType(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
