/*
 * Stores one flag about showing remittances information in a private preferences file, and the
 * flag defaults to true until it is set.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

public class RemittancesInfoShowStorage {
    public Context context;

    public RemittancesInfoShowStorage(Context context) {
        this.context = context;
    }

    public final SharedPreferences getPreferences(){
        String preference = "RemittancesInfoShowSharePreference";
        return context.getSharedPreferences(preference, Context.MODE_PRIVATE);
    }

    public void setRemittancesInfoShow(Boolean value) {
        SharedPreferences preferences = this.getPreferences();
        preferences.edit().putBoolean("RemittancesInfoShow", value).apply();
    }

    /**
     * apply() updates the in-memory preferences at once, so a read straight after
     * setRemittancesInfoShow already returns the new value.
     */
    public Boolean getRemittancesInfoShow() {
        SharedPreferences preferences = this.getPreferences();
        return preferences.getBoolean("RemittancesInfoShow", true);
    }

}
