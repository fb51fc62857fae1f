/*
 * Keeps a single boolean in its own private preferences file that records whether the app is being
 * opened for the first time.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstTimeOpenStorage {

    public Context context;

    public FirstTimeOpenStorage(Context context) {
        this.context = context;
    }

    public final SharedPreferences getPreferences(){
        String name = "firstTimeOpenAppSharePreference";
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Reads true until setFirstTimeOpenApp has stored a value, so a fresh install reports a first
     * opening.
     */
    public Boolean isFirstTimeOpenApp() {
        SharedPreferences preferences = this.getPreferences();
        return preferences.getBoolean("firstTimeOpenApp", true);
    }

    public void setFirstTimeOpenApp(Boolean firstTimeOpenApp) {
        SharedPreferences preferences = this.getPreferences();
        preferences.edit().putBoolean("firstTimeOpenApp", firstTimeOpenApp).apply();
    }

}
