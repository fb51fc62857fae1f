/*
 * Shows a bill payment built on the amount screen and sends it to the payment endpoint when the
 * user confirms. onCreate caches the hosting Dashboard and a LoadingDialog, and onCreateView then
 * reads the serializable PayBillPayment from the arguments and fills in the merchant avatar, the
 * upper-cased name and the formatted amount. pay logs an event and calls sendPayment, which shows
 * the dialog and runs PayBillPaymentUseCase through UseCaseExecutor. The callbacks dismiss the
 * dialog and then either show a success modal or hand the exception to ExceptionActionHandler.
 * goBack returns to PayBillSetAmount with the same merchant.
 */
package com.renvilia.consumer.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvatro.reset.entities.PayBillPayment;
import com.selvatro.reset.useCase.payments.PayBillPaymentUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.home.Home;

import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;

import de.hdodenhof.circleimageview.CircleImageView;

import app.consumer.LoadingDialog;

import config.AppConfig;

import base.BaseFragment;

import app.dialogs.ModalDialogs;

import app.consumer.AppHelper;

public class PayBillConfirmInfoAndPay extends BaseFragment {

    @BindView(R.id.amount) public TextView amount;
    @BindView(R.id.nameCommerce) public TextView nameCommerce;
    @BindView(R.id.titleModal) public TextView titleModal;
    @BindView(R.id.avatar) public CircleImageView avatar;

    public Dashboard dashboard;
    public LoadingDialog progressDialog;

    public PayBillPayment payBillPayment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.renvilia.consumer.R.layout.payment_info, container, false);
        ButterKnife.bind(this, view);

        avatar.setVisibility(View.VISIBLE);

        // The arguments must hold a PayBillPayment under this key, which PayBillSetAmount.next
        // puts there; the following lines dereference it at once.
        payBillPayment = (PayBillPayment) getArguments().getSerializable("payBillPayment");

        AppHelper.loadImage(dashboard, payBillPayment.basicMerchant.avatar, avatar, R.mipmap.profile_pic_before);
        nameCommerce.setText(payBillPayment.basicMerchant.name.toUpperCase());
        amount.setText(AppHelper.formatMoney(payBillPayment.amount));

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so dashboard is already set when the view is filled;
        // the cast requires the host activity to be a Dashboard.
        this.dashboard = ((Dashboard) getActivity());
        progressDialog = new LoadingDialog(this.dashboard);
    }

    @Override
    public void goBack() {

        Bundle args = new Bundle();
        // Only the merchant goes back, under the key PayBillSetAmount reads, so the amount screen
        // rebuilds for that merchant and starts with an empty entry.
        args.putSerializable("basicMerchant", payBillPayment.basicMerchant);

        dashboard.showFragmentWithArgs(PayBillSetAmount.class, args);
    }


    @OnClick()
    public void pay() {
        AppHelper.logEvent(dashboard, AppConfig.payEvent);

        sendPayment();
    }

    public final void sendPayment() {
        // Only showing the dialog depends on the fragment being attached; the request is sent
        // either way.
        if (isAdded()) progressDialog.show();

        PayBillPaymentUseCase useCase = new PayBillPaymentUseCase(AppConfig.endpoints.payBillPaymentEndpoint);
        PayBillPaymentUseCase.Request request = new PayBillPaymentUseCase.Request(payBillPayment);

        // UseCaseExecutor runs the request and passes the result to onPaymentSuccess, or the
        // failure to onPaymentError.
        new UseCaseExecutor<>(useCase, response -> onPaymentSuccess(response),
                exception -> onPaymentError(exception)).execute(request);
    }

    private void onPaymentSuccess(PayBillPaymentUseCase.Response response) {

        if (isAdded()) progressDialog.dismiss();

        // The modal's close action is cancel, so finishing a payment returns to Home.
        ModalDialogs.showTransactionSuccessSimple(
                this.dashboard,
                this.dashboard.getString(R.string.payment_success),
                payBillPayment.basicMerchant.name,
                payBillPayment.amount,
                payBillPayment.basicMerchant.avatar,
                this::cancel);

    }

    private void onPaymentError(final Exception exception) {

        // The stack trace is printed only in debug builds; ExceptionActionHandler decides what the
        // user sees.
        if (AppConfig.DEBUG) exception.printStackTrace();

        if (isAdded()) progressDialog.dismiss();

        ExceptionActionHandler exceptionActionHandler = new ExceptionActionHandler(exception, this.dashboard);
        exceptionActionHandler.performAction();
    }

    @OnClick()
    public void cancel() {
        this.dashboard.showFragment(Home.class);
    }
}
