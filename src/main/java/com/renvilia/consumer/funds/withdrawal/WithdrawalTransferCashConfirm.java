/*
 * Shows the withdrawal amount from the previous screen with a fixed fee of 50 and their sum, and
 * submits the transfer when the user confirms. The amount arrives as a string under the
 * "TotalAmount" argument and is kept in transferAmount, which both the request and the success
 * dialog use. transfer() logs an event and runs a use case through UseCaseExecutor. On success a
 * dialog shows the amount, and on error the exception goes to ExceptionActionHandler. Leaving the
 * success dialog returns to Home and reloads the balance.
 */
package com.renvilia.consumer.funds.withdrawal;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvatro.reset.entities.Amount;
import com.selvatro.reset.entities.TransferCash;
import com.selvatro.reset.useCase.transfers.ConsumerTransferCashUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.home.Home;

import app.error.UseCaseExecutor;
import app.error.ExceptionActionHandler;
import app.consumer.LoadingDialog;
import app.consumer.AppHelper;

import config.AppConfig;

import base.BaseFragment;

import keypad.AmountKeypad;

import java.math.BigDecimal;

public class WithdrawalTransferCashConfirm extends BaseFragment {
    @BindView(R.id.amount)
    public TextView amount;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.amountTotal)
    public TextView amountTotal;
    @BindView(R.id.amountFee)
    public TextView amountFee;

    /**
     * Holds the argument string as received, in whatever units the previous screen produced,
     * without the fee.
     */
    public String transferAmount;

    public LoadingDialog loadingDialog;
    public Dashboard dashboard;

    @Override
    public void goBack() {
        dashboard.showFragment(WithdrawalTransferCashAmount.class);
    }

    public WithdrawalTransferCashConfirm() {
        // Required empty public constructor
    }

    /**
     * Replaced in onCreateView, so the starting zero is only seen if the field is read before the
     * view exists.
     */
    public BigDecimal totalAmount = new BigDecimal("0");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.dashboard = (Dashboard) getActivity();
        loadingDialog = new LoadingDialog(this.dashboard);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.withdrawal_transfer_cash_confirm, container, false);
        ButterKnife.bind(this, view);

        Bundle b = this.getArguments();
        // The arguments must carry "TotalAmount". For example, "50000" displays 50000 as the
        // amount, 50 as the fee and 50050 as the total. BigDecimal adds exactly, and a non-numeric
        // value throws NumberFormatException.
        transferAmount = b.getString("TotalAmount");

        AmountKeypad.setAmount(amount, transferAmount);
        AmountKeypad.setAmount(amountFee, "50");
        totalAmount = new BigDecimal(transferAmount).add(new BigDecimal("50"));
        AmountKeypad.setAmount(amountTotal, totalAmount.toString());
        title.setText(getString(R.string.withdraw_funds_amount));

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
    public void transfer() {
        AppHelper.logEvent(dashboard, AppConfig.transferCashEvent);
        submitTransfer();
    }

    public final void submitTransfer() {
        // Guarded by isAdded() so the dialog is only shown while the fragment is attached.
        if (isAdded()) {
        loadingDialog.show();
        }
        ConsumerTransferCashUseCase transferCashUseCase = new ConsumerTransferCashUseCase(
                AppConfig.endpoints.consumerTransferCashEndpoint
        );
        // The request carries only transferAmount, parsed by AppHelper.parseAmountWithScale with
        // FALSE. The fee and totalAmount are shown on screen but are not part of this request.
        ConsumerTransferCashUseCase.Request request = new ConsumerTransferCashUseCase.Request(
                new TransferCash(
                        new Amount(AppHelper.parseAmountWithScale(transferAmount, Boolean.FALSE))
                )
        );
        // The callbacks may run after the fragment has been detached, so they check isAdded()
        // before touching the loading dialog.
        new UseCaseExecutor<>(
                transferCashUseCase,
                this::onTransferSuccess,
                this::onTransferError
        ).execute(request);
    }

    private void onTransferSuccess(ConsumerTransferCashUseCase.Response response) {
        // If the fragment is detached when the response arrives, neither the dialog nor the
        // navigation happens.
        if (isAdded()) {
        loadingDialog.dismiss();
        showSuccessDialog(transferAmount);
        }
    }

    private void onTransferError(Exception e) {
        if (isAdded()) {
        loadingDialog.dismiss();
        }
        // Stack traces print only when AppConfig.DEBUG is set. The handler below runs whether or
        // not the fragment is still attached.
        if (AppConfig.DEBUG) {
            e.printStackTrace();
        }
        new ExceptionActionHandler(e, dashboard).performAction();
    }

    /**
     * Full-width modal that cannot be cancelled, showing the passed amount in amountModal. Its
     * accept button is the only exit.
     */
    public final void showSuccessDialog(String amountTransfer) {
        final Dialog dialog = new Dialog(this.dashboard);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(R.layout.modal_generic_success_electroinic);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView accept = dialog.findViewById(R.id.accept);
        TextView message = dialog.findViewById(R.id.message);
        TextView submessage = dialog.findViewById(R.id.subMessage);

        TextView modalAmount = dialog.findViewById(R.id.amountModal);
        AmountKeypad.setAmount(modalAmount, amountTransfer);

        accept.setOnClickListener(v -> onSuccessDismissed(dialog, v));
        dialog.show();
    }

    private void onSuccessDismissed(Dialog dialog, View v) {
        // The balance is reloaded after navigating Home, with null for every other argument.
        dialog.dismiss();
        this.dashboard.showFragment(Home.class);
        AppHelper.loadBalance(dashboard, null, null, null, null);
    }
}
