/*
 * Saves the five LoyaltyInfo fields as separate keys in a private preferences file and rebuilds a
 * LoyaltyInfo from them on each read. clear resets every key to the same values getLoyaltyInfo
 * uses as defaults. A cleared store therefore looks the same as one never written, and isEmpty
 * tests for exactly that state.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvatro.reset.entities.LoyaltyInfo;

public class LoyaltyInfoStorage {

    public Context context;

    public LoyaltyInfoStorage(Context context) {
        this.context = context;
    }

    public final SharedPreferences getPreferences(){
        String preference = "LoyaltyInfoSharePreference";
        return context.getSharedPreferences(preference, Context.MODE_PRIVATE);
    }


    public LoyaltyInfo getLoyaltyInfo() {
        SharedPreferences preferences = this.getPreferences();
        Integer userLoyaltyId = preferences.getInt("userLoyaltyId", 0);
        Integer externalUserId = preferences.getInt("externalUserId", 0);
        String reference = preferences.getString("reference", "");
        Integer points = preferences.getInt("points", 0);
        String userReferredCode = preferences.getString("userReferredCode", "");
        return new LoyaltyInfo(userLoyaltyId, externalUserId, reference, points, userReferredCode);
    }


    public void saveLoyaltyInfo(LoyaltyInfo data) {
        SharedPreferences preferences = this.getPreferences();
        preferences.edit().putInt("userLoyaltyId", data.userLoyaltyId)
                .putInt("externalUserId", data.externalUserId)
                .putString("reference", data.reference)
                .putInt("points", data.points)
                .putString("userReferredCode", data.userReferredCode)
                .apply();
    }

    /**
     * Writes zeros and empty strings rather than removing the keys. Because these match the read
     * defaults, isEmpty returns true afterwards.
     */
    public void clear() {
        SharedPreferences preferences = this.getPreferences();
        preferences.edit().putInt("userLoyaltyId", 0)
                .putInt("externalUserId", 0)
                .putString("reference", "")
                .putInt("points", 0)
                .putString("userReferredCode", "")
                .apply();
    }

    /**
     * Only the two ids and the reference decide emptiness; points and userReferredCode are
     * ignored. Each check reads the preferences again, and && stops at the first non-default
     * field: a userLoyaltyId of 7 ends the test after one read.
     */
    public boolean isEmpty() {
        return getLoyaltyInfo().userLoyaltyId.equals(0) && getLoyaltyInfo().externalUserId.equals(0) && getLoyaltyInfo().reference.equals("");
    }
}
