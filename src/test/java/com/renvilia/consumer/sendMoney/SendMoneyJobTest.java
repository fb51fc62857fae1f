/*
 * Sends money from one consumer's wallet to another and checks the balances in the backend's
 * State. Contacts serves a fixed set of device contacts, so the contact list, its search and the
 * list of numbers for one contact can be checked. The money goes first through a contact's second
 * number, then through a typed phone after an empty one is refused, and a send to one's own phone
 * is refused without moving money. Last, the receiver logs in on the same device and sees the new
 * balance on Home. openList, typePhone and send hold the shared steps, and each of them starts
 * from whatever fragment the Dashboard is showing at the time.
 */
package com.renvilia.consumer.sendMoney;

import static com.renvilia.consumer.JobHarness.backend;
import static com.renvilia.consumer.JobHarness.click;
import static com.renvilia.consumer.JobHarness.clickInDialog;
import static com.renvilia.consumer.JobHarness.dialogText;
import static com.renvilia.consumer.JobHarness.login;
import static com.renvilia.consumer.JobHarness.settle;
import static com.renvilia.consumer.JobHarness.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;

import app.consumer.AppHelper;

import backend.State;

import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.JobHarness;
import com.renvilia.consumer.R;
import com.renvilia.consumer.home.Home;
import com.renvilia.consumer.home.HomeJobTest;
import com.renvilia.consumer.login.LoginActivity;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Money sent to another consumer by a device contact or a typed phone, and refused to oneself. */
@RunWith(RobolectricTestRunner.class)
public class SendMoneyJobTest {

    /** The device's contacts: Luis with two numbers, the second his wallet's. */
    public static class Contacts extends ContentProvider {
        /**
         * The URI, selection, arguments and sort order are ignored, so every query gets the same
         * four rows. Each row has five values, so the projection must have five columns or
         * MatrixCursor.addRow throws IllegalArgumentException.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(projection);
            String phone = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
            // Contact 7 has a name row and two phone rows; contact 8 has only a name row, so it
            // has no phone at all.
            for (Object[] row : new Object[][]{
                    {7L, "Luis Alberto", null, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, null},
                    {7L, "Luis Alberto", null, phone, "809-555-0199"},
                    {7L, "Luis Alberto", null, phone, "809-555-0102"},
                    {8L, "Pedro Sin Teléfono", null, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, null}}) {
                rows.addRow(row);
            }
            return rows;
        }

        /**
         * onCreate returns true so that the provider is usable; the writing methods change
         * nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Each id is clicked on the fragment shown at that moment; the keypad works in cents, so one,
     * zero, zero, zero, zero gives 100.00 and two, five, zero, zero gives 25.00.
     */
    private static void key(Dashboard dashboard, int... keys) {
        for (int key : keys) {
            click(shown(dashboard).getView().findViewById(key));
        }
    }

    /** From the amount screen to the sent money's dialog: amount, description (or none), send. */
    private static String send(Dashboard dashboard, String description, int... keys) {
        key(dashboard, keys);
        click(shown(dashboard).getView().findViewById(R.id.next));
        SendSetDescription describe = (SendSetDescription) shown(dashboard);
        // A null description presses cancel, which goes on to the send screen without a concept.
        if (description == null) {
            click(describe.getView().findViewById(R.id.cancel));
        } else {
            describe.concept.setText(description);
            click(describe.getView().findViewById(R.id.next));
        }
        click(shown(dashboard).getView().findViewById(R.id.send));
        // Returns the text of the dialog that the send opens, so the caller can check the amount
        // or the error.
        return dialogText();
    }

    private static SendMoneySelectPhoneList openList(Dashboard dashboard) {
        // Home is shown first because the send-money button lives on Home, and settle lets it come
        // up before the click.
        dashboard.showFragment(Home.class);
        settle();
        click(HomeJobTest.home(dashboard).getView().findViewById(R.id.sendMoney));
        return (SendMoneySelectPhoneList) shown(dashboard);
    }

    /**
     * The result is not checked here: the caller looks for a field error or goes on to the amount
     * screen.
     */
    private static SendMoneyEnterPhoneManually typePhone(Dashboard dashboard, String phone) {
        click(openList(dashboard).keyboard);
        SendMoneyEnterPhoneManually manual = (SendMoneyEnterPhoneManually) shown(dashboard);
        manual.phone.setText(phone);
        click(manual.getView().findViewById(R.id.send));
        return manual;
    }

    @Test
    public void moneySentByContactAndTypedPhoneArrivesAndOwnOrEmptyPhoneIsRefused() {
        // Registered under the contacts authority, so the app's contact queries reach this
        // provider.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        State state = backend().state();
        State.Consumer ana = state.consumerByPhone("+18095550101");
        State.Consumer luis = state.consumerByPhone("+18095550102");
        // The same Consumer objects are read again later, so the assertions see the balances the
        // backend has changed on them.
        BigDecimal anaBefore = ana.balance;
        BigDecimal luisBefore = luis.balance;
        Dashboard dashboard = login("8095550101", "1234");
        shadowOf(dashboard.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        // Only contacts with a phone are listed; the search finds them by number too.
        SendMoneySelectPhoneList list = openList(dashboard);
        ListView contacts = list.usersList;
        // Only the contact with phone rows is listed.
        assertEquals(1, contacts.getCount());
        // The search also matches digits inside a number: 0102 is part of the contact's second
        // number.
        list.search.setText("0102");
        assertEquals(1, contacts.getCount());
        list.search.setText("Pedro");
        assertEquals(0, contacts.getCount());
        list.search.setText("");
        contacts.performItemClick(contacts.getAdapter().getView(0, null, contacts), 0, 0);
        settle();
        ListView numbers = ((SendMoneySelectPhoneFromContact) shown(dashboard)).phoneList;
        assertEquals(2, numbers.getCount());
        // Position 1 is the second number, the one that belongs to the receiver's wallet.
        numbers.performItemClick(numbers.getAdapter().getView(1, null, numbers), 1, 1);
        settle();
        assertTrue(dialogText(), send(dashboard, "Cena", R.id.one, R.id.zero, R.id.zero, R.id.zero, R.id.zero)
                .contains("100.00"));
        clickInDialog(R.id.accept);
        assertEquals(luisBefore.add(new BigDecimal("100.00")), luis.balance);

        // A typed phone: an empty one is refused on the field, then the money goes to it.
        SendMoneyEnterPhoneManually manual = typePhone(dashboard, "");
        assertNotNull(manual.phone.getError());
        manual.phone.setText("8095550102");
        click(manual.getView().findViewById(R.id.send));
        assertTrue(dialogText(), send(dashboard, null, R.id.two, R.id.five, R.id.zero, R.id.zero).contains("25.00"));
        clickInDialog(R.id.accept);
        // The sender lost 100.00 and then 25.00, 125.00 in all.
        assertEquals(anaBefore.subtract(new BigDecimal("125.00")), ana.balance);
        // With no description, the receiver's newest movement description ends with #.
        assertTrue(luis.movements.get(luis.movements.size() - 1).description.endsWith("#")); // no description sent

        // One's own phone gets its message and moves nothing.
        typePhone(dashboard, "8095550101");
        assertTrue(dialogText(), send(dashboard, null, R.id.five, R.id.zero, R.id.zero)
                .contains(dashboard.getString(R.string.self_p2p_transfer_error)));
        // The self-transfer is refused, and the sender's balance is unchanged from the 125.00
        // drop.
        assertEquals(anaBefore.subtract(new BigDecimal("125.00")), ana.balance);

        // Luis sees the money on his Home after logging in.
        dashboard.showFragment(Home.class);
        settle();
        click(HomeJobTest.home(dashboard).more);
        clickInDialog(R.id.withdrawal);
        // This device keeps Ana's security code: Luis is offered a new one.
        LoginActivity login = (LoginActivity) JobHarness.startApp();
        JobHarness.submitLogin(login, "8095550102", "5678");
        clickInDialog(R.id.confirm);
        login.securityCodeText.setText(backend().securityCode("8095550102"));
        click(login.findViewById(R.id.next));
        Dashboard other = JobHarness.follow(login, Dashboard.class);
        Home home = HomeJobTest.home(other);
        // The expected text is formatted with the same AppHelper.formatMoney the app uses.
        assertEquals(AppHelper.formatMoney(luisBefore.add(new BigDecimal("125.00")).doubleValue()),
                home.balance.getText().toString());
    }
}
