/*
 * Backs the withdrawal amount keypad. The binding class routes each button to a method here, and
 * the typed amount lives in the static AmountKeypad rather than in this fragment. onCreateView
 * resets AmountKeypad, shows an empty amount, reads the payee from the arguments and loads limit
 * before any key can be pressed. back, cancel and a successful next each clear AmountKeypad, so no
 * typed amount outlives this screen.
 */
package com.renvilia.consumer.funds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvatro.reset.entities.Payees;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.funds.withdrawal.WithdrawalElectronicTransferConfirm;
import com.renvilia.consumer.funds.withdrawal.WithdrawalSelectMethod;

import app.session.WalletBalanceStorage;

import keypad.AmountKeypad;

/**
 * Withdrawal amount entry. Each digit key goes through AmountKeypad.appendDigit with the wallet
 * limit, and next passes the amount and payee on to the transfer confirmation.
 */
public class Funds extends Fragment {

    @BindView(R.id.amount)
    public TextView amount;
    @BindView(R.id.title)
    public TextView title;

    /**
     * Built from the activity in onCreate; onCreateView reads the wallet total from it once.
     */
    public WalletBalanceStorage helper;
    public Dashboard dashboard;
    /**
     * Read from the "payees" argument and passed on unchanged, under the same key, to the confirm
     * screen.
     */
    public Payees payee;
    /**
     * Holds the wallet total balance, read in onCreateView. Every digit key passes it to
     * appendDigit.
     */
    public Double limit;

    @OnClick
    public void back() {
        // AmountKeypad is static, so clearing it here keeps the typed amount from showing up on
        // the next screen that uses the keypad.
        AmountKeypad.clear();

        dashboard.showFragment(WithdrawalSelectMethod.class);
    }

    @OnClick
    public void backDelete() {
        AmountKeypad.deleteDigit(amount);
    }

    @OnClick
    public void cancel() {
        back();
    }

    @OnClick
    public void dobleZero() {
        // Sends two zeros as a single append, checked against limit the same way as any single
        // digit.
        AmountKeypad.appendDigit(dashboard, amount, "00", limit);
    }

    @OnClick
    public void eight() {
        AmountKeypad.appendDigit(dashboard, amount, "8", limit);
    }

    @OnClick
    public void five() {
        AmountKeypad.appendDigit(dashboard, amount, "5", limit);
    }

    @OnClick
    public void four() {
        AmountKeypad.appendDigit(dashboard, amount, "4", limit);
    }

    @OnClick
    public void next() {
        // Both the empty string and "000" count as no amount, and the press then does nothing; any
        // other value moves on.
        if (!AmountKeypad.getAmount().equals("000") && !AmountKeypad.getAmount().equals("")) {
            Bundle args = new Bundle();
            args.putString("TotalAmount", AmountKeypad.getAmount());
            args.putSerializable("payees", payee);

            dashboard.showFragmentWithArgs(WithdrawalElectronicTransferConfirm.class, args);

            // The amount was already copied into args as a String, so clearing afterwards does not
            // change what the confirm screen receives.
            AmountKeypad.clear();
        }
    }

    @OnClick
    public void nine() {
        AmountKeypad.appendDigit(dashboard, amount, "9", limit);
    }

    @OnClick
    public void one() {
        AmountKeypad.appendDigit(dashboard, amount, "1", limit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dashboard = (Dashboard) getActivity();

        helper = new WalletBalanceStorage(dashboard);
    }

    @OnClick
    public void seven() {
        AmountKeypad.appendDigit(dashboard, amount, "7", limit);
    }

    @OnClick
    public void six() {
        AmountKeypad.appendDigit(dashboard, amount, "6", limit);
    }

    @OnClick
    public void three() {
        AmountKeypad.appendDigit(dashboard, amount, "3", limit);
    }

    @OnClick
    public void two() {
        AmountKeypad.appendDigit(dashboard, amount, "2", limit);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.funds_add, container, false);
        ButterKnife.bind(this, view);

        // The caller must supply arguments; the cast yields null if the "payees" key is absent.
        payee = (Payees) getArguments().getSerializable("payees");

        // Reset before showing the amount, so a value left in the static keypad state by another
        // screen is discarded.
        AmountKeypad.clear();

        final String amountString = "";

        AmountKeypad.setAmount(amount, amountString);

        title.setText(getString(R.string.withdraw_funds_amount));

        limit = helper.getWalletTotalBalance();

        return view;
    }

    @OnClick
    public void zero() {
        AmountKeypad.appendDigit(dashboard, amount, "0", limit);
    }

}
