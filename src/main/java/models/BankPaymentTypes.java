package models;

import java.util.ArrayList;
import java.util.List;

/**
 * The account types a payee can have. EditBeneficiary selects by position, so the order is
 * savings, checking, credit_cards, loans.
 */
public class BankPaymentTypes {

    public static List<BankPaymentType> getAll() {
        List<BankPaymentType> types = new ArrayList<>();
        types.add(new BankPaymentType("savings", "Cuenta de ahorros"));
        types.add(new BankPaymentType("checking", "Cuenta corriente"));
        types.add(new BankPaymentType("credit_cards", "Tarjeta de crédito"));
        types.add(new BankPaymentType("loans", "Préstamo"));
        return types;
    }
}
