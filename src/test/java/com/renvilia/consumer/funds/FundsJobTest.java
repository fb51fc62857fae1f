package com.renvilia.consumer.funds;

import static com.renvilia.consumer.JobHarness.backend;
import static com.renvilia.consumer.JobHarness.click;
import static com.renvilia.consumer.JobHarness.clickInDialog;
import static com.renvilia.consumer.JobHarness.dialogText;
import static com.renvilia.consumer.JobHarness.login;
import static com.renvilia.consumer.JobHarness.settle;
import static com.renvilia.consumer.JobHarness.shown;
import static com.renvilia.consumer.JobHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import app.consumer.AppHelper;

import backend.State;

import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.funds.recharge.RechargeWithCreditCardFromList;
import com.renvilia.consumer.funds.recharge.RechargeWithCreditCardSetAmount;
import com.renvilia.consumer.funds.recharge.RechargeWithCreditCardWebView;
import com.renvilia.consumer.funds.recharge.RechargeWithElectronicTransfer;
import com.renvilia.consumer.funds.withdrawal.WithdrawalElectronicTransferConfirm;
import com.renvilia.consumer.funds.withdrawal.WithdrawalElectronicTransferSelectBeneficiary;
import com.renvilia.consumer.funds.withdrawal.WithdrawalElectronicTransferSetAmount;
import com.renvilia.consumer.funds.withdrawal.WithdrawalElectronicTransferSuccess;
import com.renvilia.consumer.funds.withdrawal.WithdrawalTransferCashAmount;
import com.renvilia.consumer.funds.withdrawal.WithdrawalTransferCashConfirm;
import com.renvilia.consumer.home.Home;
import com.renvilia.consumer.home.HomeJobTest;
import com.renvilia.consumer.profile.creditCards.ProfileAddCreditCardWebView;
import com.selvatro.reset.entities.CreditCardInfo;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Top up by card or bank transfer, withdraw to a bank account or as cash. */
@RunWith(RobolectricTestRunner.class)
public class FundsJobTest {

    /**
     * JUnit makes a new instance per test, but backend() starts the server once and keeps it, so
     * every test works on the same Backend and its data.
     */
    private final State state = backend().state();
    /**
     * Ana is looked up with the +1 prefix, the form the profile stores, while logins type only the
     * ten digits.
     */
    private final State.Consumer ana = state.consumerByPhone("+18095550101");

    /** Home of Ana, logged in from the app's start, with the screen behind the given Home button open. */
    private Dashboard open(int homeButton) {
        Dashboard dashboard = login("8095550101", "1234");
        // home() first steps past the carousel if Dashboard shows it, so the button is looked up
        // in Home's own view.
        click(HomeJobTest.home(dashboard).getView().findViewById(homeButton));
        return dashboard;
    }

    /** Home shows the balance the backend keeps. */
    private void assertHomeBalance(Dashboard dashboard) {
        // Settles first so that a balance refresh started by the last click has answered before
        // the label is read.
        settle();
        Home home = (Home) shown(dashboard);
        // The expected text comes from formatMoney on the backend's balance, so the label must
        // match both the amount and its format.
        assertEquals(AppHelper.formatMoney(ana.balance.doubleValue()), home.balance.getText().toString());
    }

    /** What the web view does on the gateway's page: fills its form, sends it and is sent back. */
    private static void gateway(WebView webView, String answers) throws Exception {
        // The shadow only records the URL the app gave the web view; the page is fetched here
        // instead.
        String page = shadowOf(webView).getLastLoadedUrl();
        // Takes the first form action on the page; the test fails if there is none.
        Matcher form = Pattern.compile("action=\"([^\"]+)\"").matcher(get(page));
        assertTrue(form.find());
        String result = get(URI.create(page).resolve(form.group(1)) + "?" + answers);
        Matcher back = Pattern.compile("http://localhost/url\\w+").matcher(result);
        assertTrue(result, back.find());
        assertEquals("http://localhost/urlOk", back.group());
        // The client is told a page started at the return URL, as a real web view would report on
        // the redirect, so the app reacts to it. settle then waits for the calls it makes.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, back.group(), null);
        settle();
    }

    private static String get(String url) throws Exception {
        // Reads the whole body as UTF-8, and try-with-resources closes the stream even if reading
        // throws.
        try (InputStream in = URI.create(url).toURL().openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void topUpByCard() throws Exception {
        State.Card visa = new State.Card();
        // The card is written under State's lock, with an id from the shared counter so it cannot
        // clash with ids the backend gives out.
        synchronized (state) {
            visa.id = String.valueOf(state.nextId++);
            visa.hashedCard = "card-" + visa.id;
            visa.lastFourDigits = "1881";
            visa.cardType = "VISA";
            visa.status = "ACTIVE";
            ana.cards.add(visa);
        }
        Dashboard dashboard = open(R.id.addFunds);
        click(shown(dashboard).getView().findViewById(R.id.creditCard));
        RechargeWithCreditCardFromList list = (RechargeWithCreditCardFromList) shown(dashboard);
        // The row count is taken before adding, so the new card is expected at index cards, after
        // the old rows.
        int cards = list.creditCardsList.getAdapter().getCount();

        // A new card is added on the gateway's page and waits for its validation.
        click(list.addCard);
        // Confirms the dialog the add button opens, which leads to the card web view.
        clickInDialog(R.id.confirm);
        gateway(((ProfileAddCreditCardWebView) shown(dashboard)).mWebView,
                "holder=Ana&number=5555+5555+5555+4444&expiry=12/39&cvv=123");
        // A second confirm closes the dialog shown after the gateway's answer and returns to the
        // card list.
        clickInDialog(R.id.confirm);
        ListView rows = ((RechargeWithCreditCardFromList) shown(dashboard)).creditCardsList;
        assertEquals(cards + 1, rows.getCount());
        // The added card waits for validation, so its status is PENDING. The empty-list
        // placeholder is hidden since rows exist.
        assertEquals("PENDING", ((CreditCardInfo) rows.getAdapter().getItem(cards)).status);
        assertEquals(View.GONE, ((RechargeWithCreditCardFromList) shown(dashboard)).emptyList.getVisibility());

        int active = ana.cards.indexOf(visa);
        // The row index equals the card's index in ana.cards, which holds while the list shows
        // cards in State's order. The row view is built from the adapter and clicked as a tap
        // would.
        rows.performItemClick(rows.getAdapter().getView(active, null, rows), active, active);
        settle();
        RechargeWithCreditCardSetAmount amount = (RechargeWithCreditCardSetAmount) shown(dashboard);
        click(amount.getView().findViewById(R.id.next));
        // Next with no amount leaves an error on the field and stays on this screen.
        assertNotNull(amount.amount.getError());
        amount.amount.setText("50");
        // For 50 typed, the total shown is 46.88. The result dialog repeats that figure, and it is
        // what the balance gains.
        assertEquals("46.88", amount.amountTotal.getText().toString());
        click(amount.getView().findViewById(R.id.next));

        BigDecimal before = ana.balance;
        gateway(((RechargeWithCreditCardWebView) shown(dashboard)).mWebView, "holder=Ana&cvv=321");
        assertTrue(dialogText(), dialogText().contains("46.88"));
        clickInDialog(R.id.accept);
        // assertEquals uses BigDecimal.equals, which also compares scale, so the new balance must
        // have the same scale as the old balance plus 46.88.
        assertEquals(before.add(new BigDecimal("46.88")), ana.balance);
        assertHomeBalance(dashboard);
    }

    @Test
    public void topUpByBankTransferShowsTheAccountNumber() {
        Dashboard dashboard = open(R.id.addFunds);
        click(shown(dashboard).getView().findViewById(R.id.electronicTransfer));
        RechargeWithElectronicTransfer screen = (RechargeWithElectronicTransfer) shown(dashboard);
        // The bank-transfer top-up shows Ana's wallet account id as the number to transfer to.
        assertEquals(ana.walletAccountId, screen.accountNumber.getText().toString());
    }

    /**
     * Adds a payee to Ana under State's lock. Its account number is 20 followed by its id, so
     * every payee made here has a different account.
     */
    private State.Payee payee(String name) {
        State.Payee p = new State.Payee();
        synchronized (state) {
            p.id = String.valueOf(state.nextId++);
            p.name = name;
            p.documentId = "40212345678";
            p.accountNumber = "20" + p.id;
            p.institutionName = "Banco BHD";
            ana.payees.add(p);
        }
        return p;
    }

    /**
     * Finds the row whose text contains the name, or returns null; a test uses the null to prove a
     * deleted row is gone. Only the row views the list has created are searched.
     */
    private static View row(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void withdrawToABankAccount() {
        State.Payee old = payee("Pedro Almonte");
        payee("Rosa Jiménez");
        Dashboard dashboard = open(R.id.withdrawFunds);
        click(shown(dashboard).getView().findViewById(R.id.electronicTransfer));
        WithdrawalElectronicTransferSelectBeneficiary select = (WithdrawalElectronicTransferSelectBeneficiary) shown(dashboard);
        // Deletes Pedro with the row's delete button and the confirm dialog. The payee must then
        // be gone both from State and from the list.
        click(row(select.beneficiaryList, "Pedro Almonte").findViewById(R.id.delete));
        clickInDialog(R.id.confirm);
        assertFalse(ana.payees.contains(old));
        assertEquals(null, row(select.beneficiaryList, "Pedro Almonte"));
        click(row(select.beneficiaryList, "Rosa Jiménez").findViewById(R.id.payee));

        WithdrawalElectronicTransferSetAmount amount = (WithdrawalElectronicTransferSetAmount) shown(dashboard);
        click(amount.getView().findViewById(R.id.next));
        assertNotNull(amount.amount.getError());
        // 999999 is more than the balance with fees, so the insufficient-funds dialog shows and
        // the screen stays.
        amount.amount.setText("999999");
        click(amount.getView().findViewById(R.id.next));
        assertTrue(dialogText().contains(amount.getString(R.string.insufficient_funds_transfer_with_fees_exception)));
        clickInDialog(R.id.confirm);
        amount.amount.setText("1000");
        click(amount.getView().findViewById(R.id.next));

        WithdrawalElectronicTransferConfirm confirm = (WithdrawalElectronicTransferConfirm) shown(dashboard);
        // The confirmation shows $1,051.50 as the total for 1000, and exactly that is taken from
        // the balance below.
        assertEquals("$1,051.50", confirm.calculateAmountStr.getText().toString());
        BigDecimal before = ana.balance;
        click(confirm.getView().findViewById(R.id.transfer));
        WithdrawalElectronicTransferSuccess success = (WithdrawalElectronicTransferSuccess) shown(dashboard);
        assertTrue(success.transferId.getText().toString().startsWith("BT"));
        click(success.getView().findViewById(R.id.close));
        // Read after the success screen is closed, the balance has dropped by the total, fees
        // included, not by the 1000 typed.
        assertEquals(before.subtract(new BigDecimal("1051.50")), ana.balance);
        assertHomeBalance(dashboard);
    }

    @Test
    public void withdrawCash() {
        Dashboard dashboard = open(R.id.withdrawFunds);
        click(shown(dashboard).getView().findViewById(R.id.electronicCash));
        WithdrawalTransferCashAmount amount = (WithdrawalTransferCashAmount) shown(dashboard);
        // A dialog shows as the cash screen opens; accepting it leaves the keypad usable.
        clickInDialog(R.id.accept);
        View keys = amount.getView();
        click(keys.findViewById(R.id.next));
        // Next with nothing typed shows the no-amount message.
        assertTrue(dialogText().contains(amount.getString(R.string.not_amount_on_display)));
        clickInDialog(R.id.confirm);
        for (int i = 0; i < 7; i++) {
            click(keys.findViewById(R.id.nine));
        }
        // Seven nines bring up the maximum-amount message.
        assertTrue(dialogText().contains(amount.getString(R.string.max_amount)));
        clickInDialog(R.id.confirm);
        // The deletes clear what was typed, so the digits below start from an empty amount.
        for (int i = 0; i < 6; i++) {
            click(keys.findViewById(R.id.backDelete));
        }
        // The keypad counts cents: 200.00 is 20000 of them, and goes through with a balance under 20,000.
        assertTrue(ana.balance.compareTo(new BigDecimal("20000")) < 0);
        for (int digit : new int[]{R.id.two, R.id.zero, R.id.zero, R.id.zero, R.id.zero}) {
            click(keys.findViewById(digit));
        }
        assertEquals("200.00", amount.amount.getText().toString());
        click(keys.findViewById(R.id.next));

        WithdrawalTransferCashConfirm confirm = (WithdrawalTransferCashConfirm) shown(dashboard);
        // The total adds the fee: 200.00 withdrawn costs 200.50 from the balance.
        assertEquals("200.50", confirm.amountTotal.getText().toString());
        BigDecimal before = ana.balance;
        click(confirm.getView().findViewById(R.id.transfer));
        // The result dialog shows the 200.00 withdrawn, not the total.
        assertTrue(dialogText(), dialogText().contains("200.00"));
        clickInDialog(R.id.accept);
        assertEquals(before.subtract(new BigDecimal("200.50")), ana.balance);
        // The movement before the newest one must mention a code (código) in its description.
        assertTrue(ana.movements.get(ana.movements.size() - 2).description.contains("código"));
        assertHomeBalance(dashboard);
    }
}
