/*
 * Takes a consumer's card through its whole life, with the test acting only on the screens and
 * dialogs of the cards section. cardLife registers a scanned physical card with a new PIN, blocks
 * and unblocks it, changes its PIN, fails a PIN reset with a wrong security code, lists and
 * filters its payments, and cancels it. orderToAnAddress requests a virtual card, then orders a
 * physical one to an address edited in the order dialog, checks the stored order, and cancels. The
 * backend's card, order and movement data are read and written under the State's monitor, and each
 * confirm() step answers one dialog in the order the app shows them.
 */
package com.renvilia.consumer.resetCards;

import static com.renvilia.consumer.JobHarness.backend;
import static com.renvilia.consumer.JobHarness.click;
import static com.renvilia.consumer.JobHarness.dialogText;
import static com.renvilia.consumer.JobHarness.settle;
import static com.renvilia.consumer.JobHarness.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import app.session.FirstTimeOpenStorage;

import backend.ResetCardsApi;
import backend.State;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.JobHarness;
import com.renvilia.consumer.R;
import com.selvatro.reset.entities.District;
import com.selvatro.reset.entities.Transaction;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A consumer's reset card from ResetCardsHome, QrScannerResetCards and ResetCardTransactionsList. */
@RunWith(RobolectricTestRunner.class)
public class ResetCardsJobTest {

    /** The newest showing dialog that holds a view with this id (a loading dialog may be newer). */
    public static Dialog dialogWith(int id) {
        // Robolectric keeps dismissed dialogs in this list, so each one is checked with isShowing,
        // and the scan goes newest first so a fresh dialog wins over an older one with the same
        // view.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        // The message carries the raw resource id, since there is no dialog to name.
        throw new AssertionError("no dialog with " + id);
    }

    /**
     * Presses confirm on the newest showing dialog that has one; the tests call it once for each
     * prompt or message the flow opens, so an extra or missing call leaves the next step looking
     * at the wrong dialog.
     */
    public static void confirm() {
        click(dialogWith(R.id.confirm).findViewById(R.id.confirm));
    }

    /**
     * The view with this id must be an EditText, or the cast throws.
     */
    static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /**
     * Phones are given in +1 form, as the backend stores them; after the last card is cancelled in
     * orderToAnAddress this returns null.
     */
    static ResetCardsApi.Card card(String phone) {
        State s = backend().state();
        synchronized (s) {
            return ResetCardsApi.liveCard(s, s.consumerByPhone(phone));
        }
    }

    @Test
    public void cardLife() {
        new FirstTimeOpenStorage(RuntimeEnvironment.getApplication()).setFirstTimeOpenApp(false); // the carousel was seen before
        Dashboard d = JobHarness.login("8095550101", "1234");
        click(d.findViewById(R.id.cards));
        click(((ResetCardsHome) shown(d)).registerCard);
        // The register dialog's next button leads to the scanner screen.
        click(dialogWith(R.id.next).findViewById(R.id.next));
        QrScannerResetCards scanner = (QrScannerResetCards) shown(d);
        // Hands the scanner's callback a QR result with the card's code directly, with no camera
        // involved; settle then lets the registration call finish.
        scanner.scanCallback.barcodeResult(new BarcodeResult(new Result("RC-7001", null, null, BarcodeFormat.QR_CODE), null));
        settle();
        confirm(); // the physical card is registered: its PIN is asked next
        Dialog pin = dialogWith(R.id.repeatNewPin);
        type(pin, R.id.newPin, "4321");
        type(pin, R.id.repeatNewPin, "4312");
        click(pin.findViewById(R.id.confirm));
        // The mismatch sets an error on the repeat field and the dialog stays open; getError
        // returns a CharSequence, hence String.valueOf.
        assertEquals("Los PIN no coinciden.", String.valueOf(((EditText) pin.findViewById(R.id.repeatNewPin)).getError()));
        type(pin, R.id.repeatNewPin, "4321");
        click(pin.findViewById(R.id.confirm));
        confirm();
        // Status and PIN are joined so that a single assertion checks both.
        assertEquals("ACTIVE 4321", card("+18095550101").status + " " + card("+18095550101").pin);

        ResetCardsHome home = (ResetCardsHome) shown(d);
        click(home.block);
        // One confirm answers the block question and the next closes the result message.
        confirm();
        confirm();
        assertEquals("INACTIVE", card("+18095550101").status);
        home = (ResetCardsHome) shown(d);
        assertEquals(View.VISIBLE, home.blockedCard.getVisibility());
        click(home.block); // unblocking asks for the wallet PIN
        ((EditText) dialogWith(R.id.keyboardNumeric).findViewById(R.id.keyboardNumeric)).setText("1234");
        settle();
        confirm();
        assertEquals("ACTIVE", card("+18095550101").status);

        // The old PIN must be the current card PIN 4321 for the change to 1357 to go through.
        click(home.pin);
        Dialog change = dialogWith(R.id.oldPin);
        type(change, R.id.oldPin, "4321");
        type(change, R.id.newPin, "1357");
        type(change, R.id.repeatNewPin, "1357");
        click(change.findViewById(R.id.confirm));
        confirm();
        assertEquals("1357", card("+18095550101").pin);

        click(home.pin);
        click(dialogWith(R.id.resetPin).findViewById(R.id.resetPin));
        confirm(); // asks for a security code
        String code = backend().securityCode("+18095550101");
        Dialog reset = dialogWith(R.id.securityCode);
        // The typed code always differs from the real one: if the real code is 000000, 111111 is
        // sent, otherwise 000000.
        type(reset, R.id.securityCode, code.equals("000000") ? "111111" : "000000");
        type(reset, R.id.newPin, "2468");
        type(reset, R.id.repeatNewPin, "2468");
        click(reset.findViewById(R.id.confirm));
        assertTrue(dialogText(), dialogText().contains("Código de seguridad incorrecto."));
        confirm();
        // The failed reset leaves the PIN set by the change above.
        assertEquals("1357", card("+18095550101").pin);

        State s = backend().state();
        Calendar day = Calendar.getInstance();
        // December 20 of last year at the current time of day, so the backdated payment falls
        // outside the newest entries.
        day.set(day.get(Calendar.YEAR) - 1, Calendar.DECEMBER, 20);
        synchronized (s) {
            // The first payment gets that past date through createdAt; the second keeps the time
            // it was recorded, so it is the first item in the list.
            s.record(s.consumerByPhone("+18095550101"), "CARD_PAYMENT", new BigDecimal("-80.00"), "Compra con tarjeta", "Farmacia Carol").createdAt = day.getTimeInMillis();
            s.record(s.consumerByPhone("+18095550101"), "CARD_PAYMENT", new BigDecimal("-250.00"), "Compra con tarjeta", "Supermercado Bravo");
        }
        click(home.getView().findViewById(R.id.transactions));
        ResetCardTransactionsList list = (ResetCardTransactionsList) shown(d);
        Transaction first = (Transaction) list.listTransactions.getAdapter().getItem(0);
        // amount.amount is a double, so 250.00 prints as 250.0.
        assertEquals("CARD_PAYMENT 250.0", first.type + " " + first.amount.amount);
        JobHarness.filterBy(list.getView(), day); // only that day's payment, once
        assertEquals(1, list.allTransactions.size());
        assertEquals(80.0, list.allTransactions.get(0).amount.amount, 0.001);

        click(list.getView().findViewById(R.id.back));
        home = (ResetCardsHome) shown(d);
        // The card object is kept before cancelling, and its status is read from that same object
        // afterwards.
        ResetCardsApi.Card card = card("+18095550101");
        click(home.cancelCard);
        confirm();
        assertEquals("CANCELLED", card.status);
        assertEquals(View.VISIBLE, ((ResetCardsHome) shown(d)).requestCardsLayout.getVisibility());
    }

    @Test
    public void orderToAnAddress() {
        new FirstTimeOpenStorage(RuntimeEnvironment.getApplication()).setFirstTimeOpenApp(false); // the carousel was seen before
        Dashboard d = JobHarness.login("8095550102", "5678");
        click(d.findViewById(R.id.cards));
        ResetCardsHome home = (ResetCardsHome) shown(d);
        // Requesting the virtual card opens a question and then a result message, hence two
        // confirms.
        click(home.requestVirtualCard);
        confirm();
        confirm();
        assertEquals("VIRTUAL", card("+18095550102").type);
        assertEquals(View.VISIBLE, home.requestPhysicalCardButton.getVisibility());

        click(home.requestPhysicalCardButton);
        click(dialogWith(R.id.next).findViewById(R.id.next));
        Dialog address = dialogWith(R.id.province);
        Spinner district = address.findViewById(R.id.district);
        // The dialog starts on the district from the consumer's profile; index 0 is then picked,
        // which the confirm refuses with the empty-district message.
        assertEquals("Los Jardines", ((District) district.getSelectedItem()).description); // the profile's
        district.setSelection(0);
        click(address.findViewById(R.id.confirm));
        assertTrue(dialogText(), dialogText().contains(home.getString(R.string.district_spinner_is_void)));
        confirm();
        Spinner city = address.findViewById(R.id.city);
        // Changing the city reloads the district spinner, and settle must run before its items are
        // read.
        city.setSelection(2); // another city of the same province brings its own districts
        settle();
        assertEquals("Centro", ((District) district.getAdapter().getItem(1)).description);
        city.setSelection(1);
        settle();
        district.setSelection(1);
        click(address.findViewById(R.id.confirm));
        // Only checks that some message is showing; the stored order below is what proves the
        // request.
        assertTrue(dialogText(), dialogText().length() > 0);
        State s = backend().state();
        synchronized (s) {
            // The last entry in cardOrders is the newest order, the one just placed.
            ResetCardsApi.CardOrder order = s.cardOrders.get(s.cardOrders.size() - 1);
            assertEquals(1002, order.userId);
            assertEquals("PENDING", order.status);
            // The address is built from the street, number, province and city in that order; the
            // district that follows is not checked.
            assertTrue(order.address, order.address.startsWith("Calle del Sol, 27, Santiago, Santiago de los Caballeros, "));
        }
        confirm();
        click(home.cancelCard);
        confirm();
        // After cancelling, the backend has no live card for this consumer.
        assertEquals(null, card("+18095550102"));
    }
}
