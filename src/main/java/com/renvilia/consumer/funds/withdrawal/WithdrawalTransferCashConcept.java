/*
 * Collects a cash withdrawal amount typed in whole units, checks it, and passes it on to the
 * confirmation screen. When the view is created, a stored flag decides the first step. If it is
 * set, an information dialog opens. Otherwise the field is cleared and the keyboard opens at once,
 * which is also what closing the dialog does. A text watcher warns with toasts while the user
 * types, and next() checks the range again and compares the amount with the wallet balance before
 * it navigates.
 */
package com.renvilia.consumer.funds.withdrawal;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.home.Home;

import base.BaseFragment;

import app.consumer.AppHelper;
import app.dialogs.ModalDialogs;
import app.session.WalletBalanceStorage;
import app.session.WithdrawalTransferCashStorage;

public class WithdrawalTransferCashConcept extends BaseFragment {
    /**
     * Built in onCreate from the host activity; next() asks it for the wallet total on each press
     * to cap the amount.
     */
    public WalletBalanceStorage amountLimits;
    public Dashboard dashboard;
    @Override
    public void goBack() {
        dashboard.showFragment(WithdrawalSelectMethod.class);
    }

    @BindView(R.id.amount)
    public EditText amount;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.inputAmount)
    public LinearLayout inputAmount;

    /**
     * Created once per view in onCreateView and reused by the text watcher for every out-of-range
     * keystroke.
     */
    public Toast minCashToast, maxCashToast;

    public WithdrawalTransferCashConcept() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host is any activity other than Dashboard, and
        // every later step relies on this reference.
        dashboard = (Dashboard) getActivity();
        amountLimits = new WalletBalanceStorage(this.dashboard);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.witdrawal_transfer_cash_concept, container, false);
        ButterKnife.bind(this, view);

        title.setText(getString(R.string.withdraw_funds_amount));

        if (new WithdrawalTransferCashStorage(dashboard).getWithdrawalTransferCash()) {
            showCashInfoDialog();
        } else {
            amount.setText("");
            AppHelper.showKeyboard(this.dashboard, amount);
        }

        minCashToast = Toast.makeText(dashboard, getString(R.string.min_cash), Toast.LENGTH_SHORT);
        maxCashToast = Toast.makeText(dashboard, getString(R.string.max_cash), Toast.LENGTH_SHORT);

        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // These limits are whole units (1 to 200) and match the minor-unit limits 100 and
                // 20000 in next(). For example, typing "250" passes the first test and shows the
                // max toast. An empty field skips both tests, and the toasts only warn without
                // blocking input.
                if (!charSequence.toString().equals("") && Integer.parseInt(charSequence.toString()) < 1) {
                    minCashToast.show();
                }

                if (!charSequence.toString().equals("") && Integer.parseInt(charSequence.toString()) > 200) {
                    maxCashToast.show();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        return view;
    }

    @OnClick
    public void back() {
        goBack();
    }

    @OnClick
    public void cancel() {
        this.dashboard.showFragment(Home.class);
    }

    @OnClick
    public void next() {
        String bigPreCurrencyAmount = amount.getText().toString();


        if (bigPreCurrencyAmount.equals("")) {
            ModalDialogs.showInfo(this.dashboard, getString(R.string.notice),getString(R.string.not_amount_on_display));
            return;
        }

        // Whole units to minor units
        String bigAmount = bigPreCurrencyAmount + "00";


        // The balance test runs before the range tests, so an amount above both the balance and
        // 200 units gets the balance notice. For example, "150" becomes "15000" and is compared as
        // 15000.0 with the stored total.
        if (Double.parseDouble(bigAmount) > amountLimits.getWalletTotalBalance()) {
            ModalDialogs.showInfo(this.dashboard, getString(R.string.notice),getString(R.string.max_amount));
            return;
        }

        // An entry of "0" becomes "000", which parses to 0 and stops here. An entry of "1" becomes
        // "100", the smallest value that passes.
        if (Integer.parseInt(bigAmount) < 100) {
            ModalDialogs.showInfo(this.dashboard, getString(R.string.notice), getString(R.string.min_cash));
            return;
        }

        // An entry of "200" gives "20000", the largest value accepted, while "201" gives "20100"
        // and stops here.
        if (Integer.parseInt(bigAmount) > 20000) {
            ModalDialogs.showInfo(this.dashboard, getString(R.string.notice), getString(R.string.max_cash));
            return;
        }

        Bundle b = new Bundle();
        // Another "00" is appended to the already converted string. An entry of "5" is checked as
        // "500" but stored as "50000" under the key the confirm screen reads.
        b.putString("TotalAmount", bigAmount + "00");
        this.dashboard.showFragmentWithArgs(WithdrawalTransferCashConfirm.class, b);
    }

    @OnClick
    public void inputAmount() {
        AppHelper.showKeyboard(this.dashboard, amount);
    }

    /**
     * The modal has no title and a transparent background, and it ignores back presses and outside
     * touches, so the close icon is the only way out.
     */
    public final void showCashInfoDialog() {
        final Dialog dialog = new Dialog(this.dashboard);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(R.layout.modal_withdrawal_transfer_cash_info);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        final ImageView close = dialog.findViewById(R.id.close);
        final CheckBox nonShowCheckbox = dialog.findViewById(R.id.nonShowMessageCheckbox);
        close.setOnClickListener(v -> onCashInfoAccept(nonShowCheckbox, dialog, v));
        dialog.show();
    }

    private void onCashInfoAccept(CheckBox nonShowCheckbox, Dialog dialog, View v) {
        // A ticked box clears the stored flag, so later visits open the keyboard directly. Closing
        // with the box unticked keeps the flag, and the dialog appears again next time.
        if (nonShowCheckbox.isChecked()) {
            new WithdrawalTransferCashStorage(dashboard).setWithdrawalTransferCash(false);
        }
        amount.setText("");
        AppHelper.showKeyboard(this.dashboard, amount);
        dialog.dismiss();
    }
}
