package models;

/**
 * A kind of bank account a payee can receive to: code is what the server takes as account type,
 * name is the Spanish label shown in the spinner.
 */
public class BankPaymentType {

    public String code;
    public String name;

    public BankPaymentType(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
