/*
 * Holds two account strings. The constructor stores its first argument, iScancardNumber, in
 * bankAccount and its second, iAccountID, in externalBankAccountIban.
 */
package com.selvatro.reset.entities;

import lombok.Data;

@Data
public class BankInfo {
    public String bankAccount;
    public String externalBankAccountIban;

    public BankInfo(String iScancardNumber, String iAccountID) {
        this.bankAccount = iScancardNumber;
        this.externalBankAccountIban = iAccountID;
    }
}
