/*
 * Holds a single login PIN string in a private preferences file; null means no PIN is stored.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

public class PinUserLoginStorage {

    public Context context;

    public PinUserLoginStorage(Context context) {
        this.context = context;
    }

    public final SharedPreferences getPreferences(){
        String preference = "PinUserLoginSharePreference";
        return context.getSharedPreferences(preference, Context.MODE_PRIVATE);
    }

    public String getPinUserLogin() {
        SharedPreferences preferences = this.getPreferences();
        return preferences.getString("PinUserLogin", null);
    }

    public void setPinUserLogin(String value) {
        SharedPreferences preferences = this.getPreferences();
        preferences.edit().putString("PinUserLogin", value).apply();
    }

    /**
     * Writing null through the editor removes the key, so getPinUserLogin returns its null default
     * and isEmpty becomes true.
     */
    public void clear() {
        SharedPreferences preferences = this.getPreferences();
        preferences.edit().putString("PinUserLogin", null).apply();
    }

    /**
     * An empty string counts as a stored PIN here, unlike in SecurityCodeStorage.isEmpty.
     */
    public boolean isEmpty(){
        return this.getPinUserLogin() == null;
    }
}
