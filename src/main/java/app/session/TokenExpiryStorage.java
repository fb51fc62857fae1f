/*
 * Tracks when the current access token expires, as an absolute time in epoch milliseconds kept in
 * a private preferences file. setExpiryIn turns a lifetime in seconds into that time, and
 * clearExpiry stores 0. isTokenExpired compares the stored time with the current clock and logs
 * both values through AppHelper.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

import app.consumer.AppHelper;

public class TokenExpiryStorage {

    public Context context;

    public TokenExpiryStorage(Context context) {
        this.context = context;
    }

    public final SharedPreferences getPreferences(){
        String name = "IsTokenExpiredSharePreference";
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * With no stored value, or after clearExpiry, the time is 0, which is before any current clock
     * reading, so the token reads as expired. Because the comparison is strict, a stored time
     * equal to now still counts as valid.
     */
    public Boolean isTokenExpired() {
        SharedPreferences preferences = this.getPreferences();
        Long expiryToken = preferences.getLong("expiryToken",0L);
        Long currentDate = new Date().getTime();
        AppHelper.logDebug("expiryToken == " + expiryToken);
        AppHelper.logDebug("currentDate == " + currentDate);
        AppHelper.logDebug("getIsTokenExpired == " + (expiryToken < currentDate));
        return (expiryToken < currentDate);
    }

    public void setExpiryIn(Integer expireIn) {
        SharedPreferences preferences = this.getPreferences();

        // expireIn is in seconds: now 1,000,000 ms plus 3600 stores 4,600,000. A null expireIn
        // throws before anything is written.
        Long expiryToken = new Date().getTime() + expireIn * 1000L;
        AppHelper.logDebug("SET expireIn == " + expireIn);
        AppHelper.logDebug("SET expiryToken == " + expiryToken);
        preferences.edit().putLong("expiryToken", expiryToken).apply();
    }

    public void clearExpiry() {
        SharedPreferences preferences = this.getPreferences();
        preferences.edit().putLong("expiryToken", 0L).apply();
    }

}
