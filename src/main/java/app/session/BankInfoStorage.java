/*
 * Persists a bank account number and an external IBAN in a private preferences file and rebuilds a
 * BankInfo from them on each read. Keys that are missing read back as empty strings.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvatro.reset.entities.BankInfo;

public class BankInfoStorage {

    public Context context;

    public BankInfoStorage(Context context) {
        this.context = context;
    }

    public final SharedPreferences getPreferences() {
        String preference = "bankAccountInfoSharePreference";
        return context.getSharedPreferences(preference, Context.MODE_PRIVATE);
    }


    public BankInfo getBankInfo() {
        SharedPreferences preferences = this.getPreferences();
        String bankAccount = preferences.getString("bankAccount", "");
        String externalBankAccountIban = preferences.getString("externalBankAccountIban", "");
        return new BankInfo(bankAccount, externalBankAccountIban);
    }


    public void saveBankInfo(BankInfo bankInfo) {
        SharedPreferences preferences = this.getPreferences();
        preferences.edit().putString("bankAccount", bankInfo.bankAccount)
                .putString("externalBankAccountIban", bankInfo.externalBankAccountIban)
                .apply();
    }


    /**
     * Only bankAccount is checked, and the IBAN is ignored. A never-saved account reads as "" and
     * counts as empty. So does one saved as null, because a null string removes its key.
     */
    public boolean isEmpty(){
        return "".equals(this.getBankInfo().bankAccount);
    }

}
