/*
 * Pays a service bill and manages the saved bills through the pay-services screens, checking
 * balances in the backend's State. The first test picks a service and biller, tries an empty
 * reference, then one with no bills, then pays a real bill. It then checks the deducted balance,
 * the balance on Home and the invoice list. The second test renames the single saved bill of
 * another consumer and deletes it. Each test starts from openServices, which logs in and opens the
 * pay-services home.
 */
package com.renvilia.consumer.services;

import static com.renvilia.consumer.JobHarness.click;
import static com.renvilia.consumer.JobHarness.dialogText;
import static com.renvilia.consumer.JobHarness.settle;
import static com.renvilia.consumer.JobHarness.shown;
import static com.renvilia.consumer.JobHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.JobHarness;
import com.renvilia.consumer.R;
import com.renvilia.consumer.home.Home;
import com.selvatro.reset.entities.Biller;

import java.math.BigDecimal;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.session.FirstTimeOpenStorage;

import backend.State;

/** Paying a service bill, and the saved bills (rename, delete). */
@RunWith(RobolectricTestRunner.class)
public class PayServicesJobTest {

    /**
     * Read under the State's monitor; the value is the consumer's balance at the time of the call.
     */
    private static BigDecimal balance(int userId) {
        State s = JobHarness.backend().state();
        synchronized (s) {
            return s.consumerById(userId).balance;
        }
    }

    /** Logs in (the intro carousel was seen before) and opens Home -> services -> pay services. */
    private static PayServicesHome openServices(String phone, String pin) {
        new FirstTimeOpenStorage(RuntimeEnvironment.getApplication()).setFirstTimeOpenApp(false);
        Dashboard d = JobHarness.login(phone, pin);
        click(d.findViewById(R.id.services));
        click(shown(d).getView().findViewById(R.id.servicesHome));
        return (PayServicesHome) shown(d);
    }

    /**
     * The same confirm button answers both the delete question and the result messages.
     */
    private static void closeDialog() {
        JobHarness.clickInDialog(R.id.confirm);
    }

    @Test
    public void findsABillerLooksUpABillAndPaysIt() {
        BigDecimal before = balance(1001);
        PayServicesHome home = openServices("8095550101", "1234");
        Dashboard d = home.dashboard;
        click(home.getView().findViewById(R.id.addService));
        PayServiceSelectService select = (PayServiceSelectService) shown(d);
        select.servicesSpinner.setSelection(1); // Electricidad
        settle();
        assertEquals("Edesur Dominicana", ((Biller) select.billersSpinner.getSelectedItem()).name);

        // An empty reference sets an error on the field and the screen does not change.
        click(select.getView().findViewById(R.id.next)); // empty reference
        assertNotNull(select.contractNumber.getError());
        assertTrue(shown(d) instanceof PayServiceSelectService);

        // A reference with no pending bills is answered with a message and the screen stays.
        select.contractNumber.setText("999");
        click(select.getView().findViewById(R.id.next));
        assertTrue(dialogText(), dialogText().contains("No hay facturas pendientes."));
        closeDialog();

        select.contractNumber.setText("100200300");
        click(select.getView().findViewById(R.id.next));
        PayServiceShowData data = (PayServiceShowData) shown(d);
        assertEquals("$2,350.75", data.amountToPay.getText().toString());
        click(data.getView().findViewById(R.id.next));

        PayServiceSuccess success = (PayServiceSuccess) shown(d);
        assertEquals("$2,350.75", success.amount.getText().toString());
        // The balance drops by exactly the bill amount, 2,350.75, with nothing else taken.
        assertEquals(before.subtract(new BigDecimal("2350.75")), balance(1001));
        click(success.getView().findViewById(R.id.back));
        // Home shows the balance with US grouping and two decimals, for example 10000.5 as
        // 10,000.50.
        assertEquals(String.format(Locale.US, "%,.2f", balance(1001)), ((Home) shown(d)).balance.getText().toString());

        click(d.findViewById(R.id.services)); // the payment is among the invoices
        click(shown(d).getView().findViewById(R.id.servicesHome));
        click(shown(d).getView().findViewById(R.id.invoiceList));
        ListView invoices = ((PayServicesInvoiceList) shown(d)).listInvoices;
        // The newest invoice is expected at position 0, and its details must carry the success
        // screen's confirmation number.
        click(invoices.getAdapter().getView(0, null, invoices));
        assertEquals(success.confirmationNumber.getText().toString(),
                ((PayServiceInvoiceDetails) shown(d)).confirmationNumber.getText().toString());
    }

    @Test
    public void renamesAndDeletesASavedBill() {
        PayServicesHome home = openServices("8095550102", "5678");
        Dashboard d = home.dashboard;
        click(home.getView().findViewById(R.id.servicesList));
        PayServicesList list = (PayServicesList) shown(d);
        View row = row(list.listInvoices);
        assertTrue(text(row), text(row).contains("Luz Santiago"));

        click(row.findViewById(R.id.edit));
        PayServiceDetails details = (PayServiceDetails) shown(d);
        details.alias.setText("Casa Santiago");
        click(details.getView().findViewById(R.id.save));
        assertTrue(dialogText(), dialogText().contains("Servicio actualizado."));
        closeDialog();
        list = (PayServicesList) shown(d);
        row = row(list.listInvoices);
        assertTrue(text(row), text(row).contains("Casa Santiago"));

        click(row.findViewById(R.id.delete));
        // The first close answers the delete question; the second closes the deleted message.
        closeDialog(); // confirm
        assertTrue(dialogText(), dialogText().contains("Servicio eliminado."));
        closeDialog();
        // After the delete the list is empty and its empty view is shown.
        assertEquals(0, list.listInvoices.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.emptyList.getVisibility());
    }

    private static View row(ListView list) {
        // Exactly one saved bill is expected; the row view is built at position 0 with no recycled
        // view.
        assertEquals(1, list.getAdapter().getCount());
        return list.getAdapter().getView(0, null, list);
    }
}
