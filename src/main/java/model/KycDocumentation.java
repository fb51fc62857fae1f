package model;

import java.io.Serializable;

/**
 * The document types chosen in the KYC flow and their pictures, for the primary and the secondary
 * document; passed between the KYC screens as the "kycDocumentation" argument.
 */
public class KycDocumentation implements Serializable {

    private static final long serialVersionUID = 1L;

    public String primaryDocument;
    public String primaryFront;
    public String primaryBack;
    public String secondaryDocument;
    public String secondaryFront;
    public String secondaryBack;

    public KycDocumentation(String primaryDocument, String primaryFront, String primaryBack,
                            String secondaryDocument, String secondaryFront, String secondaryBack) {
        this.primaryDocument = primaryDocument;
        this.primaryFront = primaryFront;
        this.primaryBack = primaryBack;
        this.secondaryDocument = secondaryDocument;
        this.secondaryFront = secondaryFront;
        this.secondaryBack = secondaryBack;
    }
}
