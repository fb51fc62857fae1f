/*
 * Process-wide setup run once at start: starts the app-use timer read by Dashboard.onDestroy,
 * installs a security provider through Google Play services, creates the shared token storage and
 * ServerGateway in AppConfig, records the app version, initialises Sentry with an
 * uncaught-exception handler, and sets the default font through ViewPump. Order matters:
 * AppConfig.tokenStorage is passed into the gateway, and appVersion is set before any Sentry scope
 * reads it.
 */
package com.renvilia.consumer.app;

import com.selvatro.reset.ServerGateway;
import com.renvilia.consumer.R;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.sentry.Scope;
import io.sentry.Sentry;
import io.sentry.SentryLevel;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.protocol.User;

import config.AppConfig;

import timing.AppUseTimer;

import app.session.ConsumerProfileStorage;
import app.session.ReportTokenStorage;

import androidx.appcompat.app.AppCompatDelegate;

import com.selvatro.reset.oauth.Client;

import io.github.inflationx.viewpump.ViewPump;

import network.GetRequester;
import network.PatchJsonRequester;
import network.PostJsonRequester;
import network.PutJsonRequester;
import network.ResourceRequester;

import transport.HttpTransport;

public class Application extends android.app.Application {


    /**
     * Keeps at most 10 breadcrumbs and limits Sentry's own diagnostic logging to ERROR; the DSN
     * comes from AppConfig.
     */
    public static void configureSentry(final SentryAndroidOptions options) {
        options.setMaxBreadcrumbs(10);
        options.setDsn(AppConfig.SENTRY_DSN);
        options.setDiagnosticLevel(SentryLevel.ERROR);
    }

    /**
     * Tags each report with a fixed environment and the app version; user fields are filled only
     * when a consumer is stored, otherwise an empty User is set. userId is dereferenced, so a
     * stored consumer must have one.
     */
    private void setSentryUser(ConsumerProfileStorage consumerProfile, Scope scope) {
        final User user = new User();
        scope.setTag("ENVIRONMENT", "PROD");
        scope.setTag("APP VERSION", AppConfig.appVersion);

        if (consumerProfile.getConsumer() != null) {
            final String phone = consumerProfile.getConsumer().phone;
            final String email = consumerProfile.getConsumer().email;
            final String beneficiaryId = consumerProfile.getConsumer().userId.toString();
            scope.setTag("Usuario", phone);
            user.setUsername(phone);
            user.setEmail(email);
            user.setId(beneficiaryId);
        }
        Sentry.setUser(user);
    }

    /**
     * Installed as the default handler in place of any previous one, which is not called from
     * here; the exception goes to Sentry with the stored user attached.
     */
    private void reportUncaughtException(final Thread thread, final Throwable ex) {
        final ConsumerProfileStorage consumerProfile = new ConsumerProfileStorage(getApplicationContext());
        Sentry.configureScope(scope -> setSentryUser(consumerProfile, scope));
        Sentry.captureException(ex);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Mode 1 is MODE_NIGHT_NO, so the light theme is used regardless of the system setting.
        AppCompatDelegate.setDefaultNightMode(1);

        // Start the app use time counter
        AppUseTimer.start();

        //Install security provider
        try {
            // Blocks while the provider is updated; failures print only in debug builds and
            // startup continues.
            ProviderInstaller.installIfNeeded(getApplicationContext());
        } catch (final GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            if (AppConfig.DEBUG) e.printStackTrace();
        }

        // Instanciate global storage helper
        AppConfig.tokenStorage = new ReportTokenStorage(getApplicationContext());

        //Instantiate the ServerGateway
        AppConfig.endpoints = new ServerGateway(
                new HttpTransport(AppConfig.BASE_URL),
                new Client(AppConfig.clientId, AppConfig.clientSecret),
                AppConfig.tokenStorage,
                new PostJsonRequester(AppConfig.TIMEOUT_MILLIS),
                new GetRequester(AppConfig.TIMEOUT_MILLIS),
                new PutJsonRequester(AppConfig.TIMEOUT_MILLIS),
                new PatchJsonRequester(AppConfig.TIMEOUT_MILLIS),
                new ResourceRequester(AppConfig.TIMEOUT_MILLIS)
        );
        // Set after the gateway and before Sentry init, so setSentryUser can tag reports with it.
        AppConfig.appVersion = getApplicationContext().getString(R.string.app_name_version);

        SentryAndroid.init(this, options -> configureSentry(options));
        Thread.setDefaultUncaughtExceptionHandler(Application.this::reportUncaughtException);

        // Every inflated view passes through the Calligraphy interceptor, which applies the
        // default font path from the app's assets.
        ViewPump.init(
                ViewPump.builder()
                        .addInterceptor(new CalligraphyInterceptor(
                                new CalligraphyConfig.Builder()
                                        .setDefaultFontPath("font/roboto_regular.otf")
                                        .build()))
                        .build());
    }
}
