/*
 * Covers payments started from the QR scanner. Merchant location codes and typed references open
 * PayBillSetAmount, an order is paid by its id, TPago links come with or without an amount, and
 * friend codes lead to SendMoneyKeyboardAmount. scanner() registers a camera and opens the scanner
 * from Home after logging in. scan() skips the camera and calls the scanner's registered callback
 * with a QR result. Each test checks the dialog shown and also the balances in the backend State,
 * read through the ana field, so both the screen and the stored effect are verified.
 */
package com.renvilia.consumer.payment;

import static com.renvilia.consumer.JobHarness.backend;
import static com.renvilia.consumer.JobHarness.click;
import static com.renvilia.consumer.JobHarness.clickInDialog;
import static com.renvilia.consumer.JobHarness.dialogText;
import static com.renvilia.consumer.JobHarness.login;
import static com.renvilia.consumer.JobHarness.settle;
import static com.renvilia.consumer.JobHarness.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.Camera;
import android.widget.EditText;

import app.consumer.AppHelper;

import backend.State;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.home.HomeJobTest;
import com.renvilia.consumer.sendMoney.SendMoneyKeyboardAmount;
import com.renvilia.consumer.utils.qrScanner.QrScanner;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;

/** A merchant, an order and a TPago code paid from the QR scanner. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobTest {

    private final State state = backend().state();
    /**
     * Looked up with the country prefix, while logins type the bare number; the balance assertions
     * rely on both naming the same consumer.
     */
    private final State.Consumer ana = state.consumerByPhone("+18095550101");

    /** Ana's QR scanner, opened from Home, on a device with a camera. */
    private static Dashboard scanner() {
        // Adds camera 0 to Robolectric's camera list, so the device reports a camera when the
        // scanner opens.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        Dashboard dashboard = login("8095550101", "1234");
        click(HomeJobTest.home(dashboard).getView().findViewById(R.id.scan));
        return dashboard;
    }

    /** What the camera would do: hands the read text to the callback the scanner registered. */
    private static void scan(Dashboard dashboard, String text) {
        QrScanner scanner = (QrScanner) shown(dashboard);
        // The Result carries only the text and the QR format, with no raw bytes or points. settle
        // lets the scanner's handling of it finish before the next screen is read.
        scanner.scanCallback.barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
        settle();
    }

    /**
     * Each id is tapped on whatever screen is shown at that moment, so one sequence can cross
     * screens, as next followed by pay does.
     */
    private static void key(Dashboard dashboard, int... keys) {
        for (int key : keys) {
            click(shown(dashboard).getView().findViewById(key));
        }
    }

    @Test
    public void merchantPaidByItsCodeOrReference() {
        Dashboard dashboard = scanner();
        scan(dashboard, "/renvilia/v1/merchant/location/LOC-301/");
        PayBillSetAmount amount = (PayBillSetAmount) shown(dashboard);
        assertEquals("COLMADO LA ESQUINA", amount.merchantName.getText().toString());
        click(amount.getView().findViewById(R.id.next));
        // Next with no amount typed must stop with a toast instead of moving on.
        assertEquals(dashboard.getString(R.string.not_amount_on_display), ShadowToast.getTextOfLatestToast());
        // The keys 4 5 0 0 0 are read as 450.00, with the last two digits as cents, and next moves
        // to the screen whose pay button is tapped below.
        key(dashboard, R.id.four, R.id.five, R.id.zero, R.id.zero, R.id.zero, R.id.next);
        BigDecimal before = ana.balance;
        BigDecimal merchantBefore = state.payments.merchantBalance(301);
        click(shown(dashboard).getView().findViewById(R.id.pay));
        assertTrue(dialogText(), dialogText().contains("450.00"));
        // BigDecimal equality also compares scale, so the balance must keep two decimals after the
        // debit.
        assertEquals(before.subtract(new BigDecimal("450.00")), ana.balance);
        assertEquals(merchantBefore.add(new BigDecimal("450.00")), state.payments.merchantBalance(301));

        // A typed reference finds the merchant too; an unknown location id gets its message.
        dashboard.showFragment(QrScanner.class);
        settle();
        click(shown(dashboard).getView().findViewById(R.id.reference));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.reference)).setText(" cafe302 ");
        clickInDialog(R.id.search);
        assertEquals("CAFÉ CENTRAL", ((PayBillSetAmount) shown(dashboard)).merchantName.getText().toString());
        dashboard.showFragment(QrScanner.class);
        settle();
        // LOC-999 matches no location, so the scanner shows the invalid-location message instead
        // of an amount screen.
        scan(dashboard, "/renvilia/v1/merchant/location/LOC-999/");
        assertTrue(dialogText().contains(dashboard.getString(R.string.error_location_id_invalid)));
        // A friend's code that finds no consumer gets its message, and the camera scans on.
        scan(dashboard, AppHelper.buildPath(AppConfig.QR_URL_PREFIX, AppConfig.QR_URL_SUFFIX, "9999"));
        assertTrue(dialogText().contains(dashboard.getString(R.string.error_non_existing_user)));
        assertFalse(((QrScanner) shown(dashboard)).barcodeView.getBarcodeView().isCameraClosed());

        // A friend's code, as Home shows it, opens the amount to send to that consumer.
        scan(dashboard, AppHelper.buildPath(AppConfig.QR_URL_PREFIX, AppConfig.QR_URL_SUFFIX, "1002"));
        // The code built from the prefix, the suffix and 1002 must open the send-money amount
        // screen, addressed to user 1002 and that user's phone.
        SendMoneyKeyboardAmount send = (SendMoneyKeyboardAmount) shown(dashboard);
        assertEquals("1002", send.userId);
        assertEquals("+18095550102", send.contact.phone);
    }

    @Test
    public void orderPaidOnceByItsId() {
        // newOrder creates an order of 180.00 for merchant 302 and returns the id that the scanned
        // path carries.
        String order = state.payments.newOrder(302, "180.00", "Desayuno");
        Dashboard dashboard = scanner();
        scan(dashboard, "/renvilia/v1/pay/payment/" + order + "/");
        Payment payment = (Payment) shown(dashboard);
        assertEquals("180.00", payment.amount.getText().toString());
        BigDecimal before = ana.balance;
        click(payment.getView().findViewById(R.id.pay));
        assertTrue(dialogText(), dialogText().contains("180.00"));
        assertEquals(before.subtract(new BigDecimal("180.00")), ana.balance);

        // Paying the same order again must be refused with the already-paid message, and the
        // balance must stay debited only once.
        click(payment.getView().findViewById(R.id.pay));
        assertTrue(dialogText(), dialogText().contains(dashboard.getString(R.string.error_order_paid)));
        assertEquals(before.subtract(new BigDecimal("180.00")), ana.balance);
    }

    @Test
    public void tPagoCodeConfirmedWithItsAmountOrATypedOne() {
        Dashboard dashboard = scanner();
        BigDecimal before = ana.balance;
        // A link with an amount fixes it at 350.00 on PaymentTPago. The later link without one
        // goes to PaymentTPagoSetAmount so the user can type an amount.
        scan(dashboard, "https://com.tpago.www/pay?merchant_id=TP-77&merchant_name=Farmacia%20Central&amount=350.00");
        PaymentTPago fixed = (PaymentTPago) shown(dashboard);
        assertEquals("350.00", fixed.amount.getText().toString());
        click(fixed.getView().findViewById(R.id.pay));
        assertTrue(dialogText(), dialogText().contains("350.00"));
        clickInDialog(R.id.accept);

        dashboard.showFragment(QrScanner.class);
        settle();
        scan(dashboard, "https://com.tpago.www/pay?merchant_id=TP-78&merchant_name=Kiosko");
        assertEquals(PaymentTPagoSetAmount.class, shown(dashboard).getClass());
        key(dashboard, R.id.two, R.id.five, R.id.zero, R.id.zero, R.id.next, R.id.pay);
        assertTrue(dialogText(), dialogText().contains("25.00"));
        // before was read ahead of the first scan, so the balance drops by both payments, 350.00 +
        // 25.00 = 375.00. TP-78's external balance holds only its own 25.00.
        assertEquals(before.subtract(new BigDecimal("375.00")), ana.balance);
        assertEquals(new BigDecimal("25.00"), state.payments.externalMerchantBalance("TP-78"));
    }
}
