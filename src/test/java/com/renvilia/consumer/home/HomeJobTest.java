package com.renvilia.consumer.home;

import static com.renvilia.consumer.JobHarness.backend;
import static com.renvilia.consumer.JobHarness.click;
import static com.renvilia.consumer.JobHarness.clickInDialog;
import static com.renvilia.consumer.JobHarness.dialogText;
import static com.renvilia.consumer.JobHarness.login;
import static com.renvilia.consumer.JobHarness.settle;
import static com.renvilia.consumer.JobHarness.shown;
import static com.renvilia.consumer.JobHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.consumer.AppHelper;

import backend.HomeApi;
import backend.State;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.JobHarness;
import com.renvilia.consumer.R;
import com.renvilia.consumer.carousel.Carousel;
import com.renvilia.consumer.funds.recharge.RechargeSelectMethod;
import com.renvilia.consumer.funds.withdrawal.WithdrawalSelectMethod;
import com.renvilia.consumer.login.LoginActivity;
import com.renvilia.consumer.profile.Profile;
import com.renvilia.consumer.resetCards.ResetCardsHome;
import com.renvilia.consumer.sendMoney.SendMoneySelectPhoneList;
import com.renvilia.consumer.services.PayServicesSelectMethod;
import com.renvilia.consumer.transactions.TransactionsInfo;
import com.renvilia.consumer.transactions.TransactionsList;
import com.renvilia.consumer.utils.qrScanner.QrScanner;
import com.selvatro.reset.entities.Transaction;
import com.synnapps.carouselview.CarouselView;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import config.AppConfig;

/** Home after login (balance, movements, QR, menu, logout) and the movements' screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    static State.Consumer consumer(String phone) {
        return backend().state().consumerByPhone(phone);
    }

    /** Home after login; on the first opening the carousel comes first and its last page leads there. */
    public static Home home(Dashboard dashboard) {
        Fragment fragment = shown(dashboard);
        if (fragment instanceof Carousel) {
            CarouselView carousel = ((Carousel) fragment).carouselView;
            // The pager keeps neighbouring pages as children too, so the loop clicks the next
            // button of whichever page shows it as visible.
            carousel.setCurrentItem(6);
            settle();
            ViewGroup pager = (ViewGroup) carousel.getChildAt(0);
            for (int i = 0; i < pager.getChildCount(); i++) {
                View next = pager.getChildAt(i).findViewById(R.id.next);
                if (next.getVisibility() == View.VISIBLE) {
                    click(next);
                    break;
                }
            }
            // Dashboard must now show Home, or the cast below fails.
            fragment = shown(dashboard);
        }
        return (Home) fragment;
    }

    @Test
    public void homeShowsBalanceMovementsQrOpensEveryEntryAndLogsOut() throws Exception {
        State s = backend().state();
        State.Consumer ana = consumer("+18095550101");
        // Six transfers reach Ana from the second consumer under State's lock: five of 1, then one
        // of 125.40, so the newest has an amount easy to spot.
        synchronized (s) {
            for (int i = 0; i < 5; i++) {
                s.transfer(consumer("+18095550102"), ana, BigDecimal.ONE, "P2P_TRANSFER", "Café");
            }
            s.transfer(consumer("+18095550102"), ana, new BigDecimal("125.40"), "P2P_TRANSFER", "Almuerzo");
        }
        Dashboard dashboard = login("8095550101", "1234");
        Home home = home(dashboard);
        assertEquals(AppHelper.formatMoney(ana.balance.doubleValue()), home.balance.getText().toString());
        // Home shows five rows here, and row 0 is the 125.40 transfer made last, so the newest
        // comes first.
        assertEquals(5, home.listTransactions.getAdapter().getCount());
        Transaction last = (Transaction) home.listTransactions.getAdapter().getItem(0);
        assertEquals(125.40, last.amount.amount, 0.001);
        // The row view is built from the adapter and its text checked, so the amount must actually
        // be shown on screen.
        assertTrue(text(home.listTransactions.getAdapter().getView(0, null, home.listTransactions)).contains("125.40"));

        // The consumer's QR code holds the path made from the user id.
        click(home.more);
        clickInDialog(R.id.qrIdentification);
        // The QR image is read as a bitmap from the dialog's ImageView and decoded with ZXing's
        // QRCodeReader.
        Bitmap qr = ((BitmapDrawable) ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.qrIdentification)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // 1001 is the user id expected for Ana. The path is built with the app's buildPath and the
        // QR prefix and suffix from AppConfig.
        assertEquals(AppHelper.buildPath(AppConfig.QR_URL_PREFIX, AppConfig.QR_URL_SUFFIX, "1001"), read);
        ShadowDialog.getLatestDialog().dismiss();

        int[] entries = {R.id.addFunds, R.id.withdrawFunds, R.id.transaction, R.id.cards, R.id.sendMoney,
                R.id.scan, R.id.services, R.id.avatar};
        Class<?>[] screens = {RechargeSelectMethod.class, WithdrawalSelectMethod.class, TransactionsList.class,
                ResetCardsHome.class, SendMoneySelectPhoneList.class, QrScanner.class, PayServicesSelectMethod.class,
                Profile.class};
        // entries[i] must open screens[i]. After each one, Dashboard is set back to Home and
        // settled, so the next lookup finds Home's views.
        for (int i = 0; i < entries.length; i++) {
            click(home(dashboard).getView().findViewById(entries[i]));
            assertEquals(screens[i], shown(dashboard).getClass());
            dashboard.showFragment(Home.class);
            settle();
        }
        click(home(dashboard).more);
        // The account item in the more dialog also opens Profile.
        clickInDialog(R.id.account);
        assertEquals(Profile.class, shown(dashboard).getClass());
        dashboard.showFragment(Home.class);
        settle();

        click(home(dashboard).more);
        // The withdrawal item logs out: Dashboard finishes and starts LoginActivity, and a fresh
        // app start opens LoginActivity again.
        clickInDialog(R.id.withdrawal);
        assertTrue(dashboard.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(JobHarness.startApp() instanceof LoginActivity);
    }

    @Test
    public void movementsListRefreshesAndAPaymentIsRefunded() {
        State s = backend().state();
        State.Consumer ana = consumer("+18095550101");
        Calendar day = Calendar.getInstance();
        // The date is 19 December of the previous year. The purchase is recorded now and then
        // given that date.
        day.set(day.get(Calendar.YEAR) - 1, Calendar.DECEMBER, 19);
        synchronized (s) {
            s.record(ana, "PURCHASE", new BigDecimal("-250.00"), "Compra en Colmado Ana", "Colmado Ana").createdAt = day.getTimeInMillis();
        }
        Dashboard dashboard = login("8095550101", "1234");
        click(home(dashboard).getView().findViewById(R.id.transaction));
        TransactionsList list = (TransactionsList) shown(dashboard);
        ListView rows = list.listTransactions;
        // Despite its old date, the purchase is expected as the first row.
        assertEquals("PURCHASE", ((Transaction) rows.getAdapter().getItem(0)).type);

        // A movement made meanwhile shows once the list is pulled down.
        synchronized (s) {
            s.transfer(consumer("+18095550102"), ana, new BigDecimal("40.00"), "P2P_TRANSFER", "Pago");
        }
        pullDown(list.mWaveSwipeRefreshLayout);
        settle();
        // After the pull and settle, the 40.00 transfer made meanwhile is the first row.
        assertEquals(40.00, ((Transaction) rows.getAdapter().getItem(0)).amount.amount, 0.001);

        // The day picked on the filter's date picker lists the payment made then, alone.
        JobHarness.filterBy(list.getView(), day);
        // Filtering on the purchase's day leaves it as the only movement.
        assertEquals(1, list.transactionList.size());
        assertEquals("PURCHASE", list.transactionList.get(0).type);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        settle();
        TransactionsInfo info = (TransactionsInfo) shown(dashboard);
        assertTrue(info.amount.getText().toString().contains("250.00"));

        BigDecimal balance = ana.balance;
        assertEquals(View.VISIBLE, info.refundButton.getVisibility());
        click(info.refundButton);
        // Asking for a refund shows a QR image on the info screen.
        assertEquals(View.VISIBLE, info.qrIdentification.getVisibility());
        assertNotNull(info.qrIdentification.getDrawable());
        String code = null;
        synchronized (s) {
            // Keeps the last key the map yields, taken as the code of the refund just requested.
            for (String c : s.refunds.keySet()) {
                code = c;
            }
        }
        // No dialog shows while the refund waits for the other side.
        assertEquals("", dialogText());
        // Settles the refund as accepted directly in the backend.
        HomeApi.settleRefund(s, code, true);
        // Advances the main looper by the poll interval so the app's next status check runs;
        // settle then waits for its answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.REFUND_STATUS_POLL_INTERVAL));
        settle();
        // The accepted refund shows a dialog naming the merchant and gives the 250.00 back to the
        // balance.
        assertTrue(dialogText(), dialogText().contains("Colmado Ana"));
        assertEquals(balance.add(new BigDecimal("250.00")), ana.balance);
    }

    /** A finger pulling the list down from its top. */
    static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // Touches down 10 px from the top at mid width. It then moves to y 60, 160, 260, 360 and
        // 460, each event timed y ms after the touch. It lifts at 460 after 500 ms, a 450 px drag
        // downward.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 60; y <= 460; y += 100) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, 460, 0));
    }
}
