/*
 * Stores one security code string in a private preferences file, where both null and an empty
 * string count as no code.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

public class SecurityCodeStorage {

    public Context context;

    public SecurityCodeStorage(Context context) {
        this.context = context;
    }

    public final SharedPreferences getPreferences(){
        String preference = "securityCodeSharePreference";
        return context.getSharedPreferences(preference, Context.MODE_PRIVATE);
    }

    public String getSecurityCode() {
        SharedPreferences preferences = this.getPreferences();
        return preferences.getString("securityCode", null);
    }

    public void setSecurityCode(String value) {
        SharedPreferences preferences = this.getPreferences();
        preferences.edit().putString("securityCode", value).apply();
    }

    /**
     * Passing null removes the key, so getSecurityCode returns null afterwards.
     */
    public void clear() {
        SharedPreferences preferences = this.getPreferences();
        preferences.edit().putString("securityCode", null).apply();
    }

    /**
     * The preference may be read twice here, and setSecurityCode("") also makes this return true.
     */
    public boolean isEmpty(){
        return this.getSecurityCode() == null || this.getSecurityCode().equals("");
    }
}
