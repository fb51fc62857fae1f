/*
 * Hosts the signed-in screen: at creation it reads the stored token and profile, then opens
 * payment from an app link or qrCode extra, shows the carousel or home, or sends the user back to
 * LoginActivity after a dialog. Content fragments are swapped into R.id.mainFragment by
 * showFragmentWithArgs, which keeps one instance per class in fragmentCache and passes new
 * arguments to ArgumentsAware fragments instead of recreating them. currentFragment follows
 * onFragmentAttached and drives keyboard hiding, back handling and error recovery. The splash
 * image and FLAG_SECURE are toggled across resume, pause, stop and focus changes, and onDestroy
 * logs an app-use analytics event.
 */
package com.renvilia.consumer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.session.ConsumerProfileStorage;
import app.session.FirstTimeOpenStorage;
import app.session.ReportTokenStorage;
import app.session.TokenExpiryStorage;

import app.consumer.AppHelper;
import app.consumer.ConsumerActions;

import app.dialogs.ModalDialogs;

import com.renvilia.consumer.carousel.Carousel;
import com.renvilia.consumer.home.Home;
import com.renvilia.consumer.login.LoginActivity;
import com.renvilia.consumer.payment.Payment;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import config.AppConfig;
import core.BaseActivity;

import timing.AppUseTimer;

import base.ArgumentsAware;
import base.BaseFragment;

import analytics.AnalyticsTracker;

/**
 * This class deals with always visible parts
 */
public class Dashboard extends BaseActivity {
    /**
     * Set to this in onCreate; helpers, dialogs and intents all use it, so it must be assigned
     * before handleStartupIntent runs.
     */
    public Activity activity;
    /**
     * Null until the first fragment attaches, so the first showFragmentWithArgs call skips
     * keyboard hiding.
     */
    public Fragment currentFragment;
    /**
     * Class last requested through showFragmentWithArgs; a repeat request for the same class
     * becomes an argument update rather than a new transaction.
     */
    public Class<? extends Fragment> fragmentClass;
    /**
     * Bound by ButterKnife.bind in onCreate; shown while the activity is paused or stopped and
     * hidden again on resume.
     */
    @BindView(R.id.splash)
    public ImageView splash;
    /**
     * Created in onCreate before handleStartupIntent, because showHomeOrCarousel reads it on that
     * path.
     */
    public FirstTimeOpenStorage featureFlags;

    /**
     * Keyed by fully qualified class name; each fragment class is instantiated only when no entry
     * exists, then reused on later visits.
     */
    public final Map<String, Fragment> fragmentCache = new HashMap<>();

    /**
     * Clears stored tokens, then opens login carrying the order reference as the qrCode extra;
     * finishing removes the dashboard from the back stack.
     */
    private void openLoginWithQr(String orderReference) {
        AppHelper.deleteTokens(activity);
        final Intent loginIntent = new Intent(activity, LoginActivity.class);
        loginIntent.putExtra("qrCode", orderReference);
        startActivity(loginIntent);
        finish();
    }

    /**
     * Same as openLoginWithQr without a payment reference; used as the session-expired dialog
     * callback.
     */
    private void openLogin() {
        AppHelper.deleteTokens(activity);
        startActivity(new Intent(activity, LoginActivity.class));
        finish();
    }

    /**
     * Unlike the other two login paths, stored tokens are kept; reached when the permission
     * request is denied.
     */
    private void openLoginAfterDenial() {
        startActivity(new Intent(activity, LoginActivity.class));
        finish();
    }

    /**
     * Records whatever fragment attaches, so back handling and error recovery act on the fragment
     * actually in the container.
     */
    @Override
    public void onFragmentAttached(Fragment fragment) {
        super.onFragmentAttached(fragment);
        currentFragment = fragment;
    }

    /**
     * With null arguments a cached fragment keeps the arguments it already had, since setArguments
     * is skipped.
     */
    public void showFragment(Class<? extends Fragment> fragmentClass) {
        showFragmentWithArgs(fragmentClass, null);
    }

    /**
     * Example: showing Home, then Payment, then Home again creates Home once; the second visit
     * replaces the container with the cached instance and, if it is ArgumentsAware, calls
     * onNewArguments after the transaction runs. Requesting the class already on screen skips the
     * transaction entirely.
     */
    public void showFragmentWithArgs(Class<? extends Fragment> fragmentClass, Bundle args) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (null != currentFragment) {
            AppHelper.hideKeyboardInFragment(activity, currentFragment);
        }

        final FragmentManager fragmentManager = getSupportFragmentManager();

        try {
            final Fragment activeFragment;

            // Compared by class name with the last request; only arguments are pushed, and a
            // fragment that is not ArgumentsAware receives nothing.
            if (null != this.fragmentClass && fragmentClass.getName().equals(this.fragmentClass.getName())) {
                // inject new parameters for already showing fragment
                activeFragment = fragmentCache.get(fragmentClass.getName());
                if (activeFragment instanceof ArgumentsAware) {
                    ((ArgumentsAware) activeFragment).onNewArguments(args);
                }
                return;
            }
            // Updated before the transaction is committed; neither catch block below resets it.
            this.fragmentClass = fragmentClass;

            boolean isCached = true;
            activeFragment = fragmentCache.get(fragmentClass.getName());
            final Fragment fragment;
            if (null == activeFragment) {
                // instantiate it for first time
                fragment = fragmentClass.newInstance();
                fragmentCache.put(fragmentClass.getName(), fragment);
                isCached = false;
            } else {
                fragment = activeFragment;
            }
            if (null != args) {
                fragment.setArguments(args);
            }

            // After onSaveInstanceState a plain commit throws IllegalStateException, so
            // commitAllowingStateLoss is used then, at the cost of the change being lost if state
            // is restored.
            if (fragmentManager.isStateSaved()) {
                fragmentManager
                        .beginTransaction()
                        .replace(R.id.mainFragment, fragment)
                        .commitAllowingStateLoss();
            } else {
                fragmentManager
                        .beginTransaction()
                        .replace(R.id.mainFragment, fragment)
                        .commit();
            }

            // deliver the arguments to a fragment that was already cached
            if (isCached && fragment instanceof ArgumentsAware) {
                fragmentManager.executePendingTransactions();
                ((ArgumentsAware) fragment).onNewArguments(args);
            }
        } catch (IllegalAccessException | IllegalStateException e) {
            // Stack traces print only in debug builds; recovery then puts currentFragment back
            // into the container with a plain commit.
            if (AppConfig.DEBUG) e.printStackTrace();
            // re-attach the current fragment
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.mainFragment, currentFragment)
                    .commit();
        } catch (InstantiationException e) {
            // A class that cannot be instantiated leaves the container as it was, with no message
            // to the user.
            if (AppConfig.DEBUG) e.printStackTrace();
        }
    }

    /**
     * With a role_consumer token, an app link with a query opens payment with its order_reference,
     * any extras open payment with their qrCode string, and otherwise permissions are requested
     * and home or carousel shown. Without such a token, an app-link launch goes to login carrying
     * the reference, and any other launch shows the session-expired dialog.
     */
    public final void handleStartupIntent(ReportTokenStorage tokenStore, ConsumerProfileStorage consumerProfile) {
        if (tokenStore.get() != null && tokenStore.get().getRol() != null && tokenStore.get().getRol().equals("role_consumer")) {
            AppHelper.logDebug("oauthToken= " + tokenStore.get().getRol());
            // getConsumer() is dereferenced here, so a stored consumer profile is required on this
            // path.
            AppHelper.logDebug("consumerProfile dashboard= " + consumerProfile.getConsumer().phone);
            String qrCode;
            if (getIntent() != null) {
                AppHelper.logDebug("getIntent dashboard= " + getIntent());
                final Intent intent = getIntent();
                AppHelper.logDebug("getIntent data dashboard= " + getIntent().getData());
                if (intent.getData() != null && intent.getData().getQuery() != null) {
                    // check for app link
                    qrCode = intent.getData().getQueryParameter("order_reference");
                    openPayment(qrCode);
                    AppHelper.logDebug("getIntent() appLinkData= " + qrCode);
                    return;
                } else if (intent.getExtras() != null) {
                    qrCode = getIntent().getExtras().getString("qrCode");
                    AppHelper.logDebug("getIntent().getExtras() != null " + qrCode);
                    openPayment(qrCode);
                    return;
                }
            }
            // Request code 1 matches the check in onRequestPermissionsResult; the fragment is
            // shown without waiting for the answer.
            if (!AppHelper.hasPermissions(activity, AppConfig.REQUIRED_PERMISSIONS)) {
                ActivityCompat.requestPermissions(this, AppConfig.REQUIRED_PERMISSIONS, 1);
            }
            showHomeOrCarousel();
        } else {
            //Nos abren la app a través de login qr --> mostrar modal para pedir cuenta
            if (getIntent() != null && getIntent().getData() != null && getIntent().getData().getQuery() != null) {
                final Intent intent = getIntent();
                // Without an app-link query, the session-expired dialog below is shown instead.
                if (intent.getData() != null && intent.getData().getQuery() != null) {
                    // check for app link
                    String openPayment = intent.getData().getQueryParameter("order_reference");
                    // An empty store opens login at once; otherwise a timeout dialog comes first,
                    // and its callback clears tokens and opens login with the same reference.
                    if (tokenStore.isEmpty()) {
                        AppHelper.deleteTokens(activity);
                        Intent loginIntent = new Intent(activity, LoginActivity.class);
                        loginIntent.putExtra("qrCode", openPayment);
                        startActivity(loginIntent);
                        finish();
                    } else {
                        ModalDialogs.showInfoWithCallback(
                                activity,
                                getString(R.string.error),
                                getString(R.string.error_token_time_out),
                                () -> openLoginWithQr(openPayment)
                        );
                    }
                }
            } else {
                ModalDialogs.showInfoWithCallback(
                        activity,
                        getString(R.string.session_expired),
                        getString(R.string.error_token_time_out),
                        this::openLogin
                );
            }
        }
    }

    /**
     * Both branches show Payment with qrCode and fromWeb=true; when permissions are missing the
     * request is started first and its result arrives in onRequestPermissionsResult.
     */
    public final void openPayment(String qrCode) {
        if (AppHelper.hasPermissions(activity, AppConfig.REQUIRED_PERMISSIONS)) {
            final Bundle args = new Bundle();
            args.putString("qrCode", qrCode);
            args.putBoolean("fromWeb", true);
            showFragmentWithArgs(Payment.class, args);
        } else {
            ActivityCompat.requestPermissions(this, AppConfig.REQUIRED_PERMISSIONS, 1);
            final Bundle args = new Bundle();
            args.putString("qrCode", qrCode);
            args.putBoolean("fromWeb", true);
            showFragmentWithArgs(Payment.class, args);
        }
    }

    public void showHomeOrCarousel() {
        // Carousel when the first-open flag is set, Home otherwise; this method only reads the
        // flag.
        if (featureFlags.isFirstTimeOpenApp()) {
            showFragment(Carousel.class);
        } else {
            showFragment(Home.class);
        }
    }

    @Override
    public void onBackPressed() {
        final FragmentManager fm = getSupportFragmentManager();

        // Back-stack entries are popped by the framework first; only with an empty back stack does
        // the current fragment decide.
        if (fm.getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            // Tested before the Home check, so a Home that is also a BaseFragment is handled here.
            if (currentFragment instanceof BaseFragment) {
                ((BaseFragment) currentFragment).handleBackPressed();
            } else if (currentFragment != null && currentFragment instanceof Home) {
                super.onBackPressed();
            } else {
                // Any other fragment, or none, returns to Home with setBalance=true instead of
                // leaving the activity.
                final Bundle args = new Bundle();
                args.putBoolean("setBalance", true);
                showFragmentWithArgs(Home.class, args);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: activity and the ButterKnife binding are set before handleStartupIntent,
        // which uses activity and may show fragments.
        setContentView(R.layout.dashboard);

        activity = this;

        ButterKnife.bind(this);

        //check if the user is logged-in before to start the app
        ReportTokenStorage tokenStore = new ReportTokenStorage(activity);
        ConsumerProfileStorage consumerProfile = new ConsumerProfileStorage(activity);
        featureFlags = new FirstTimeOpenStorage(activity);
        handleStartupIntent(tokenStore, consumerProfile);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] decides; an empty result array, as from a cancelled request, counts
        // as denial and leads to the dialog that opens login.
        if (requestCode == 1) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ModalDialogs.showInfoWithCallback(
                        activity,
                        getString(R.string.error),
                        getString(R.string.error_permission),
                        this::openLoginAfterDenial
                );
            }
        }
    }


    @Override
    public void onResume() {
        // Resume hides the splash and clears FLAG_SECURE; pause, stop and focus loss set both
        // back, so screenshots and the recent-apps preview are blocked while the app is not in
        // front.
        splash.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // When the stored expiry says the token has expired, the consumer profile is fetched again
        // into a fresh profile storage.
        final TokenExpiryStorage tokenExpiryStorage = new TokenExpiryStorage(activity);
        if (tokenExpiryStorage.isTokenExpired()) {
            ConsumerActions.fetchConsumerProfile(activity, null, new ConsumerProfileStorage(activity));
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        splash.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onPause();
    }

    @Override
    public void onStop() {
        splash.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Focus loss, such as a system dialog over the app, sets FLAG_SECURE even while resumed;
        // regaining focus clears it.
        if (hasFocus)
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        else
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onWindowFocusChanged(hasFocus);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Adds a constant key/value pair before the superclass writes its own state, so the bundle
        // always holds at least one entry.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY",
                "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // tracking lifecycle
        final String timeDifference = AppUseTimer.getElapsedMinutes();
        final AnalyticsTracker tracker = AnalyticsTracker.getInstance(getApplicationContext());
        final Bundle params = new Bundle();
        params.putString("EVENT_TIME_APP_USE_MIN", timeDifference);
        params.putString("EVENT_PHONE", new ConsumerProfileStorage(activity).getConsumer().phone);
        params.putString("EVENT_VERSION", AppHelper.getDeviceInfo());
        params.putString("EVENT_MODEL", AppHelper.getDeviceName());
        params.putString("EVENT_USER_ID", new ConsumerProfileStorage(activity).getConsumer().userId.toString());
        tracker.logEvent(AppConfig.EVENT_APP_USE_TIME, params);

        super.onDestroy();
        finish();
    }
}
