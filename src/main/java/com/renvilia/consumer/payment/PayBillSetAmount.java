/*
 * Lets the user key in an amount for a merchant and passes it on to the confirmation screen.
 * onCreate prepares the Dashboard and WalletBalanceStorage. onCreateView reads the BasicMerchant
 * from the arguments, shows its avatar and name, takes the wallet total as the entry cap and
 * resets AmountKeypad. Each digit button appends through AmountKeypad with that cap, and next
 * turns the keyed string into a PayBillPayment for PayBillConfirmInfoAndPay. AmountKeypad keeps
 * its entry in static state, so it is cleared when the view is built, when new arguments arrive,
 * after next and on back.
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

import com.selvatro.reset.entities.BasicMerchant;
import com.selvatro.reset.entities.PayBillPayment;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.home.Home;
import com.renvilia.consumer.utils.qrScanner.QrScanner;

import base.ArgumentsAware;

import app.session.WalletBalanceStorage;

import keypad.AmountKeypad;

import app.consumer.AppHelper;

public class PayBillSetAmount extends Fragment implements ArgumentsAware{

    @BindView(R.id.amount) public TextView amount;
    @BindView(R.id.merchantName) public TextView merchantName;
    @BindView(R.id.merchantAvatar) public ImageView merchantAvatar;

    /**
     * Set from the arguments in onCreateView and replaced in onNewArguments; next builds the
     * payment for whichever merchant is held here.
     */
    public BasicMerchant merchant;
    public Dashboard dashboard;
    public WalletBalanceStorage balanceProvider;
    /**
     * Wallet total read when the view is created and passed to every appendDigit call as the cap.
     */
    public Double maxAmount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.payment_consumer_to_commerce, container, false);
        ButterKnife.bind(this, view);

        merchant = (BasicMerchant) getArguments().getSerializable("basicMerchant");

        AppHelper.loadImage(dashboard, merchant.avatar, merchantAvatar, R.mipmap.profile_pic_before);
        merchantName.setText(merchant.name.toUpperCase());

        // The balance is read once per view creation, so a change while the screen stays open does
        // not move the cap.
        maxAmount = balanceProvider.getWalletTotalBalance();

        // Clearing before setAmount shows an empty entry instead of whatever an earlier screen
        // left in the shared keypad.
        AmountKeypad.clear();
        AmountKeypad.setAmount(amount, "");
        return view;
    }

    @Override
    public void onNewArguments(Bundle arguments) {
        // New arguments for a screen already shown take the merchant they carry and reset the
        // entry, so the previous amount is not kept.
        BasicMerchant newMerchant = arguments == null ? null : (BasicMerchant) arguments.getSerializable("basicMerchant");
        if (newMerchant != null) {
            merchant = newMerchant;
            // Writing the merchant back into the arguments keeps them in step, so a later
            // onCreateView reads this merchant rather than the first one.
            getArguments().putSerializable("basicMerchant", newMerchant);
            AppHelper.loadImage(dashboard, merchant.avatar, merchantAvatar, R.mipmap.profile_pic_before);
            merchantName.setText(merchant.name.toUpperCase());
        }
        AmountKeypad.clear();
        AmountKeypad.setAmount(amount, "");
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
        // An empty string or "000" counts as no amount and only shows a toast; any other entry
        // goes on to the confirmation screen.
        if (AmountKeypad.getAmount().equals("000") || AmountKeypad.getAmount().equals("")) {
            Toast.makeText(dashboard, getString(R.string.not_amount_on_display), Toast.LENGTH_SHORT).show();
        } else {

            // PayBillConfirmInfoAndPay reads this object under "payBillPayment" and sends it
            // unchanged to the payment use case.
            PayBillPayment payBillPayment = new PayBillPayment(
                    merchant,
                    AppHelper.parseAmount(AmountKeypad.getAmount()),
                    null
            );

            Bundle args = new Bundle();
            args.putSerializable("payBillPayment", payBillPayment);

            this.dashboard.showFragmentWithArgs(PayBillConfirmInfoAndPay.class, args);
            // Clearing after the payment object has taken the parsed amount loses nothing that is
            // passed on.
            AmountKeypad.clear();
        }

    }

    @OnClick()
    public void back() {
        AmountKeypad.clear();
        // back clears the entry and opens QrScanner, while cancel goes to Home without clearing.
        this.dashboard.showFragment(QrScanner.class);
    }

    @OnClick()
    public void zero() {
        AmountKeypad.appendDigit(this.dashboard, amount, "0", maxAmount);
    }

    @OnClick()
    public void dobleZero() {
        // Appends two zeros in one press and, like the single digits, passes maxAmount.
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
