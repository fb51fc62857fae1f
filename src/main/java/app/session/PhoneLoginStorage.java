/*
 * Stores the phone number used for login in a private preferences file and returns it either raw
 * or form-encoded as UTF-8. A missing value reads as null, both getters pass that null through,
 * and isEmpty treats it as empty.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import config.AppConfig;

public class PhoneLoginStorage {

    public Context context;

    public PhoneLoginStorage(Context context) {
        this.context = context;
    }

    public final SharedPreferences getPreferences(){
        String preference = "phoneLoginSharePreference";
        return context.getSharedPreferences(preference, Context.MODE_PRIVATE);
    }

    public String getPhoneLogin() {
        SharedPreferences preferences = this.getPreferences();
        String value = preferences.getString("phoneLogin", null);
        if (value == null) return null;
        return value;
    }

    public void setPhoneLogin(String phoneLogin) {
        SharedPreferences preferences = this.getPreferences();
        preferences.edit().putString("phoneLogin", phoneLogin).apply();
    }

    public boolean isEmpty(){
        return this.getPhoneLogin() == null;
    }

    /**
     * Reads the preference directly rather than through getPhoneLogin, then form-encodes it. For
     * example, "+34 600" becomes "%2B34+600". On an encoding failure it returns null, and prints
     * the stack trace only when AppConfig.DEBUG is set.
     */
    public String getEncodedPhoneLogin(){
        SharedPreferences preferences = this.getPreferences();
        String value = preferences.getString("phoneLogin", null);
        if (value == null) return null;

        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            if (AppConfig.DEBUG) e.printStackTrace();
            return null;
        }
    }
}
