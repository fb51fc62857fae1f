/*
 * Stores one boolean flag under a withdrawal-transfer-cash key in its own private preferences
 * file.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

public class WithdrawalTransferCashStorage {
    public Context context;

    public WithdrawalTransferCashStorage(Context context) {
        this.context = context;
    }

    public final SharedPreferences getPreferences(){
        String preference = "WithdrawalTransferCashSharePreference";
        return context.getSharedPreferences(preference, Context.MODE_PRIVATE);
    }

    public void setWithdrawalTransferCash(Boolean value) {
        SharedPreferences preferences = this.getPreferences();
        preferences.edit().putBoolean("WithdrawalTransferCash", value).apply();
    }

    /**
     * With the true default, a fresh install reads the flag as set, and only
     * setWithdrawalTransferCash(false) changes that.
     */
    public Boolean getWithdrawalTransferCash() {
        SharedPreferences preferences = this.getPreferences();
        return preferences.getBoolean("WithdrawalTransferCash", true);
    }
}
