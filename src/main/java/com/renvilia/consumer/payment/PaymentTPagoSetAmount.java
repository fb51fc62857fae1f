/*
 * Lets the user key in the amount for an external payment whose other details arrive as an
 * ExternalPaymentTPagoInfo, then hands a copy with that amount to PaymentTPago. onCreate prepares
 * the Dashboard and WalletBalanceStorage. onCreateView reads the info, hides the avatar, shows the
 * external merchant name, caps entry at the wallet total and resets AmountKeypad. Digit handlers
 * append through AmountKeypad with that cap and backDelete removes a digit. next validates the
 * entry, rebuilds the info object and navigates.
 */
package com.renvilia.consumer.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvatro.reset.entities.ExternalPaymentTPagoInfo;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.home.Home;
import com.renvilia.consumer.utils.qrScanner.QrScanner;

import base.ArgumentsAware;

import app.session.WalletBalanceStorage;

import keypad.AmountKeypad;

import app.consumer.AppHelper;

public class PaymentTPagoSetAmount extends Fragment implements ArgumentsAware {

    @BindView(R.id.amount) public TextView amount;
    @BindView(R.id.merchantName) public TextView merchantName;
    @BindView(R.id.merchantAvatar) public ImageView merchantAvatar;

    public Dashboard dashboard;
    public WalletBalanceStorage balanceProvider;
    public Double maxAmount;
    /**
     * Holds the ids, currency and merchant fields that next copies unchanged into the object for
     * PaymentTPago; only the amount is replaced.
     */
    public ExternalPaymentTPagoInfo paymentInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payment_consumer_to_commerce, container, false);
        ButterKnife.bind(this, view);

        paymentInfo = (ExternalPaymentTPagoInfo) getArguments().getSerializable("externalPaymentTPagoInfo");

        // INVISIBLE rather than GONE keeps the avatar's space in the layout while showing nothing.
        merchantAvatar.setVisibility(View.INVISIBLE);
        merchantName.setText(paymentInfo.external_merchant_name.toUpperCase());

        // Read once here; onNewArguments does not refresh the cap.
        maxAmount = balanceProvider.getWalletTotalBalance();

        AmountKeypad.clear();
        AmountKeypad.setAmount(amount, "");
        return view;
    }

    @Override
    public void onNewArguments(Bundle arguments) {
        // Only the shared entry is reset; paymentInfo and the displayed name keep what
        // onCreateView set.
        AmountKeypad.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.dashboard = ((Dashboard) getActivity());
        balanceProvider = new WalletBalanceStorage(this.dashboard);
    }

    @OnClick()
    public void cancel() {
        this.dashboard.showFragment(Home.class);
    }

    @OnClick()
    public void next() {
        // An empty string or "000" counts as no amount, as on the PayBill amount screen.
        if (AmountKeypad.getAmount().equals("000") || AmountKeypad.getAmount().equals("")) {
            Toast.makeText(dashboard, getString(R.string.not_amount_on_display), Toast.LENGTH_SHORT).show();
        } else {

            // The parsed total is logged, and the same parse is repeated below for the value that
            // is sent.
            AppHelper.logDebug("TOTAL AMOUNT== " + AppHelper.parseAmount(AmountKeypad.getAmount()));

            Bundle args = new Bundle();
            // A new info object is built instead of changing paymentInfo; the amount travels as
            // the string form of the parsed value, which PaymentTPago formats for display and
            // parses again for its success modal.
            args.putSerializable("externalPaymentTPagoInfo", new ExternalPaymentTPagoInfo(
                    paymentInfo.payment_id,
                    paymentInfo.process_id,
                    String.valueOf(AppHelper.parseAmount(AmountKeypad.getAmount())),
                    paymentInfo.currency,
                    paymentInfo.external_merchant_id,
                    paymentInfo.external_merchant_name
            ));

            this.dashboard.showFragmentWithArgs(PaymentTPago.class, args);
            // Clearing after navigation loses nothing, because the amount is already copied into
            // args.
            AmountKeypad.clear();
        }

    }

    @OnClick()
    public void back() {
        AmountKeypad.clear();
        // back clears the entry and returns to QrScanner, while cancel goes to Home and leaves the
        // entry as it is.
        this.dashboard.showFragment(QrScanner.class);
    }

    @OnClick()
    public void zero() {
        AmountKeypad.appendDigit(this.dashboard, amount, "0", maxAmount);
    }

    @OnClick()
    public void dobleZero() {
        AmountKeypad.appendDigit(this.dashboard, amount, "00", maxAmount);
    }

    @OnClick()
    public void one() {
        AmountKeypad.appendDigit(this.dashboard, amount, "1", maxAmount);
    }

    @OnClick()
    public void two() {
        AmountKeypad.appendDigit(this.dashboard, amount, "2", maxAmount);
    }

    @OnClick()
    public void three() {
        AmountKeypad.appendDigit(this.dashboard, amount, "3", maxAmount);
    }

    @OnClick()
    public void four() {
        AmountKeypad.appendDigit(this.dashboard, amount, "4", maxAmount);
    }

    @OnClick()
    public void five() {
        AmountKeypad.appendDigit(this.dashboard, amount, "5", maxAmount);
    }

    @OnClick()
    public void six() {
        AmountKeypad.appendDigit(this.dashboard, amount, "6", maxAmount);
    }

    @OnClick()
    public void seven() {
        AmountKeypad.appendDigit(this.dashboard, amount, "7", maxAmount);
    }

    @OnClick()
    public void eight() {
        AmountKeypad.appendDigit(this.dashboard, amount, "8", maxAmount);
    }

    @OnClick()
    public void nine() {
        AmountKeypad.appendDigit(this.dashboard, amount, "9", maxAmount);
    }

    @OnClick()
    public void backDelete() {
        // Removes the last keyed digit from the shared entry and redraws amount.
        AmountKeypad.deleteDigit(amount);
    }
}
