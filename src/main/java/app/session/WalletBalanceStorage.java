/*
 * Keeps the wallet total balance as a string in a private preferences file and parses it back
 * through AppHelper.parseAmountWithScale. A missing or empty value means there is no balance.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import app.consumer.AppHelper;

public class WalletBalanceStorage {

    public Context context;

    public WalletBalanceStorage(Context context) {
        this.context = context;
    }

    public final SharedPreferences getPreferences(){
        String name = "WalletTotalBalanceSharePreference";
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void setWalletTotalBalance(Double walletTotalBalance) {
        SharedPreferences preferences = this.getPreferences();
        // String.valueOf stores the Double as its decimal text, so 12.5 becomes "12.5".
        preferences.edit().putString("WalletTotalBalance", String.valueOf(walletTotalBalance)).apply();
    }

    public Double getWalletTotalBalance() {
        SharedPreferences preferences = this.getPreferences();
        // A missing key and "" both return null, which isEmpty relies on. The string is read again
        // for each check and once more for parsing.
        if (preferences.getString("WalletTotalBalance", null)==null || preferences.getString("WalletTotalBalance", null).equals("")){
            return null;
        }else {
            return AppHelper.parseAmountWithScale(preferences.getString("WalletTotalBalance", null), Boolean.FALSE);
        }
    }

    public boolean isEmpty(){
        return this.getWalletTotalBalance()==null;
    }
}
