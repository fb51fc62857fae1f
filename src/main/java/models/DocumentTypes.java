package models;

import java.util.ArrayList;
import java.util.List;

/**
 * The identity document types of a payee. EditBeneficiary selects by position, so the order is
 * nin, passport, tax_id.
 */
public class DocumentTypes {

    public static List<DocumentType> getAll() {
        List<DocumentType> types = new ArrayList<>();
        types.add(new DocumentType("nin", "Cédula"));
        types.add(new DocumentType("passport", "Pasaporte"));
        types.add(new DocumentType("tax_id", "RNC"));
        return types;
    }
}
