/*
 * Implements TokensStorage over a private preferences file that holds an access token, a refresh
 * token, a role and an expiry duration. set also records an absolute expiry time in
 * TokenExpiryStorage, and clear resets it, so the two stores change together. get rebuilds a
 * Tokens snapshot and returns null when none of the three strings is present, and isEmpty reports
 * exactly that.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvatro.reset.oauth.Tokens;
import com.selvatro.reset.oauth.TokensStorage;

public class ReportTokenStorage implements TokensStorage {

    public Context context;

    public ReportTokenStorage(Context context) {
        this.context = context;
    }

    public final SharedPreferences getPreferences() {
        String preference = "ReportToken";
        return context.getSharedPreferences(preference, Context.MODE_PRIVATE);
    }

    @Override
    public Tokens get() {
        SharedPreferences preferences = this.getPreferences();
        String access = preferences.getString("Token", null);
        String refresh = preferences.getString("Refresh", null);
        String rol = preferences.getString("Rol", null);
        Integer expireIn = preferences.getInt("ExpireIn", 0);

        // ExpireIn is not part of this test, so a store that holds only ExpireIn still reads as
        // empty.
        if (access == null && refresh == null && rol == null) {
            return null;
        }

        // The anonymous Tokens captures the values read above, so a later set or clear does not
        // change an instance already returned.
        return new Tokens() {
            @Override
            public String getAccess() {
                return access;
            }
            @Override
            public String getRefresh() {
                return refresh;
            }
            @Override
            public String getRol() {
                return rol;
            }
            @Override
            public Integer getExpiredIn() {
                return expireIn;
            }
        };
    }

    @Override
    public void set(Tokens tokens) {
        SharedPreferences preferences = this.getPreferences();

        // The expiry is written before the tokens. A null getExpiredIn throws inside setExpiryIn
        // and leaves the stored tokens unchanged.
        TokenExpiryStorage tokenExpiryStorage = new TokenExpiryStorage(context);
        tokenExpiryStorage.setExpiryIn(tokens.getExpiredIn());

        preferences.edit()
                .putString("Token", tokens.getAccess())
                .putString("Refresh", tokens.getRefresh())
                .putString("Rol", tokens.getRol())
                .putInt("ExpireIn", tokens.getExpiredIn())
                .apply();
    }

    public void clear() {
        SharedPreferences preferences = this.getPreferences();

        TokenExpiryStorage tokenExpiryStorage = new TokenExpiryStorage(context);
        tokenExpiryStorage.clearExpiry();

        // Null strings remove their keys, so get returns null afterwards and isEmpty is true.
        preferences.edit()
                .putString("Token", null)
                .putString("Refresh", null)
                .putString("Rol", null)
                .putInt("ExpireIn", 0)
                .apply();
    }

    @Override
    public boolean isEmpty() {
        return this.get() == null;
    }

}
