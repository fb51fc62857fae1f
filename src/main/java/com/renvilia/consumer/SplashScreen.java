/*
 * Shows the splash layout for half a second, then opens Dashboard when a phone login, a consumer
 * profile and a token with role role_consumer are all stored, or LoginActivity otherwise,
 * finishing itself in both cases.
 */
package com.renvilia.consumer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.renvilia.consumer.login.LoginActivity;

import app.session.ConsumerProfileStorage;
import app.session.PhoneLoginStorage;
import app.session.ReportTokenStorage;

public class SplashScreen extends Activity {

    public PhoneLoginStorage sessionChecker;
    public ConsumerProfileStorage userProfileStore;
    public ReportTokenStorage tokenStore;
    public Activity activity;

    private void navigateAfterSplash() {
        // Checked left to right, so tokenStore.get() is dereferenced only after isEmpty is false;
        // any missing piece leads to login.
        if (sessionChecker.isEmpty() || userProfileStore.isEmpty() || tokenStore.isEmpty() || tokenStore.get().getRol() == null || !("role_consumer".equals(tokenStore.get().getRol()))) {
            startActivity(new Intent(activity, LoginActivity.class));
        } else {
            startActivity(new Intent(activity, Dashboard.class));
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);
        activity = this;
        this.sessionChecker = new PhoneLoginStorage(this);
        this.userProfileStore = new ConsumerProfileStorage(activity);
        this.tokenStore = new ReportTokenStorage(activity);

        // Delay navigation for 500ms
        new Handler(Looper.getMainLooper()).postDelayed(
                this::navigateAfterSplash,
                500
        );
    }
}
