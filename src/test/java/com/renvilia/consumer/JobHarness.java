package com.renvilia.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.error.UseCaseExecutor;

import backend.Backend;

import com.renvilia.consumer.login.LoginActivity;
import com.renvilia.consumer.utils.datePicker.WheelDatePicker;

import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs jobs as a user would: the app starts from SplashScreen against the backend stand-in on
 * loopback (renvilia.baseUrl, set by the build), each started screen is opened, and the main looper
 * is run until the server calls have answered.
 */
public final class JobHarness {

    private static Backend backend;

    private JobHarness() {
    }

    /** The backend stand-in, started once on the port of renvilia.baseUrl. */
    public static synchronized Backend backend() {
        if (backend == null) {
            String url = System.getProperty("renvilia.baseUrl");
            backend = Backend.start(Integer.parseInt(url.replaceAll(".*:(\\d+)/?$", "$1")));
        }
        return backend;
    }

    /** Runs the main looper until no server call is running and nothing is left to do. */
    public static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) UseCaseExecutor.BACKGROUND;
        long end = System.currentTimeMillis() + 40000;
        int quiet = 0;
        while (quiet < 4 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            boolean idle = pool.getActiveCount() == 0 && pool.getTaskCount() == pool.getCompletedTaskCount()
                    && shadowOf(Looper.getMainLooper()).isIdle();
            quiet = idle ? quiet + 1 : 0;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Starts the app: the backend, then SplashScreen, and opens the screen it starts. */
    public static Activity startApp() {
        backend();
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        settle();
        Intent next = nextScreen(splash);
        assertNotNull("SplashScreen started nothing", next);
        return open(next);
    }

    /** Opens the screen the given one started last, checking its class. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = nextScreen(from);
        assertNotNull(from.getClass().getSimpleName() + " started nothing; dialogs: " + dialogText(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return expected.cast(open(next));
    }

    /** The last screen of this app that the activity started, past system screens such as permission requests. */
    public static Intent nextScreen(Activity from) {
        Intent screen = null;
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (next.getComponent() != null) {
                screen = next;
            }
        }
        return screen;
    }

    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            if (System.getProperty("renvilia.show") != null) {
                System.out.println("== " + cls.getSimpleName() + "\n" + text(activity.getWindow().getDecorView()) + dialogText());
            }
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks a view and waits for what it started. */
    public static void click(View view) {
        view.performClick();
        settle();
    }

    /** The texts of the dialogs showing, joined by newlines. */
    public static String dialogText() {
        StringBuilder sb = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                sb.append(text(dialog.getWindow().getDecorView()));
            }
        }
        return sb.toString();
    }

    /** Clicks the view with this id in the latest dialog. */
    public static void clickInDialog(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** Filters a movements screen to one day, each field picked on the date picker's wheels. */
    public static void filterBy(View screen, Calendar day) {
        click(screen.findViewById(R.id.filter));
        Dialog filter = ShadowDialog.getLatestDialog();
        for (int field : new int[]{R.id.from, R.id.to}) {
            pickDate(filter.findViewById(field), day);
        }
        click(filter.findViewById(R.id.filter));
    }

    /** Picks the day on the wheels of the date picker that a click on the field opens. */
    public static void pickDate(View field, Calendar day) {
        click(field);
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelDatePicker picker = dialog.findViewById(R.id.wheelData);
        picker.yearWheel.setCurrentItem(day.get(Calendar.YEAR) - picker.firstYear);
        picker.monthWheel.setCurrentItem(day.get(Calendar.MONTH));
        picker.dayWheel.setCurrentItem(day.get(Calendar.DAY_OF_MONTH) - 1);
        click(dialog.findViewById(R.id.select));
    }

    /** Every shown text under the view, joined by newlines. */
    public static String text(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /**
     * Types a phone (ten digits, the prefix comes from the screen) and PIN on the login screen and
     * submits them, first asking for the new device's security code the way the screen offers.
     */
    public static void submitLogin(LoginActivity login, String phone, String pin) {
        login.mobileNumber.setText(phone);
        login.pin.setText(pin);
        shadowOf(login.getApplication()).grantPermissions(config.AppConfig.REQUIRED_PERMISSIONS);
        if (login.securityCodeText.getText().length() == 0) {
            click(login.findViewById(R.id.next));
            clickInDialog(R.id.confirm);
            login.securityCodeText.setText(backend().securityCode(phone));
            ShadowDialog.getLatestDialog().dismiss();
        }
        click(login.findViewById(R.id.next));
    }

    /** Logs in from the app's start and returns the Dashboard that opens. */
    public static Dashboard login(String phone, String pin) {
        LoginActivity login = (LoginActivity) startApp();
        submitLogin(login, phone, pin);
        return follow(login, Dashboard.class);
    }

    /** The fragment Dashboard shows now. */
    public static Fragment shown(Dashboard dashboard) {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.mainFragment);
    }
}
