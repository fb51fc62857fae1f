/*
 * Starts the app through JobHarness and checks the login. With no session the first screen is
 * LoginActivity. After a login, the stored profile phone carries the +1 prefix, the saved token
 * expiry lies more than a minute ahead, and a second start opens Dashboard directly, showing the
 * balance the backend holds. A second test checks the username error when only a PIN is typed and
 * a PIN error for a wrong PIN.
 */
package com.renvilia.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.consumer.AppHelper;
import app.session.ConsumerProfileStorage;
import app.session.TokenExpiryStorage;

import com.renvilia.consumer.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start and the login, from SplashScreen against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsAtLoginAndAfterALoginAtDashboard() {
        assertTrue(JobHarness.startApp() instanceof LoginActivity);

        Dashboard dashboard = JobHarness.login("8095550101", "1234");
        assertEquals("+18095550101", new ConsumerProfileStorage(dashboard).getConsumer().phone);
        // The token's lifetime is given in seconds: it lasts well past the login.
        long expiry = new TokenExpiryStorage(dashboard).getPreferences().getLong("expiryToken", 0L);
        assertTrue(expiry > System.currentTimeMillis() + 60_000L);

        // The second start comes after the login above, and the test expects SplashScreen to send
        // it straight to Dashboard.
        Activity again = JobHarness.startApp();
        assertEquals(Dashboard.class, again.getClass());
        // The expected text is built with the app's own formatMoney from the backend's balance, so
        // the screen must show exactly that form.
        String balance = AppHelper.formatMoney(JobHarness.backend().state().consumerByPhone("8095550101").balance.doubleValue());
        String screen = JobHarness.text(again.getWindow().getDecorView());
        assertTrue(screen, screen.contains(balance));
    }

    @Test
    public void emptyPhoneAndWrongPinShowTheirMessages() {
        LoginActivity login = (LoginActivity) JobHarness.startApp();
        login.pin.setText("1234");
        // The phone is left empty. Next and the dialog's confirm must then bring up the username
        // error.
        JobHarness.click(login.findViewById(R.id.next));
        JobHarness.clickInDialog(R.id.confirm);
        assertTrue(JobHarness.dialogText(), JobHarness.dialogText().contains(login.getString(R.string.error_username)));

        // submitLogin fetches the device's security code first, so only the PIN 0000 is wrong
        // here.
        JobHarness.submitLogin(login, "8095550102", "0000");
        assertTrue(JobHarness.dialogText(), JobHarness.dialogText().contains("PIN"));
    }
}
