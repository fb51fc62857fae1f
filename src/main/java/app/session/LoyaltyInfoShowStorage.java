/*
 * Stores one show/hide flag for loyalty information in a private preferences file, and the flag
 * reads as true until it is set.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

public class LoyaltyInfoShowStorage {
    public Context context;

    public LoyaltyInfoShowStorage(Context context) {
        this.context = context;
    }

    public final SharedPreferences getPreferences(){
        String preference = "LoyaltyInfoShowSharePreference";
        return context.getSharedPreferences(preference, Context.MODE_PRIVATE);
    }

    /**
     * putBoolean takes a primitive, so a null argument throws while unboxing and nothing is
     * stored.
     */
    public void setLoyaltyInfoShow(Boolean showInfo) {
        SharedPreferences preferences = this.getPreferences();
        preferences.edit().putBoolean("LoyaltyInfoShow", showInfo).apply();
    }

    public Boolean getLoyaltyInfoShow() {
        SharedPreferences preferences = this.getPreferences();
        return preferences.getBoolean("LoyaltyInfoShow", true);
    }
}
