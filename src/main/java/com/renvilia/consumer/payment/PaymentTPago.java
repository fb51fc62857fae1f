/*
 * Confirms an external payment whose details arrive as an ExternalPaymentTPagoInfo and sends that
 * confirmation to its endpoint. onCreate caches the Dashboard and a LoadingDialog. onCreateView
 * reads the info from the arguments, shows its formatted amount and external merchant name, and
 * hides the avatar. pay logs an event and calls confirmPayment, which runs
 * ExternalPaymentTPagoConfirmUseCase through UseCaseExecutor. On success a modal goes to Home when
 * closed; on failure the exception goes to ExceptionActionHandler and the screen returns to Home.
 */
package com.renvilia.consumer.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvatro.reset.entities.ExternalPaymentTPagoInfo;
import com.selvatro.reset.useCase.paymentTPago.ExternalPaymentTPagoConfirmUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.home.Home;

import app.error.UseCaseExecutor;

import de.hdodenhof.circleimageview.CircleImageView;

import app.consumer.LoadingDialog;

import config.AppConfig;

import app.dialogs.ModalDialogs;

import app.consumer.AppHelper;

import app.error.ExceptionActionHandler;

//This is for tpago pay
public class PaymentTPago extends Fragment {

    @BindView(R.id.amount) public TextView amount;
    @BindView(R.id.nameCommerce) public TextView nameCommerce;
    @BindView(R.id.avatar) public CircleImageView avatar;

    public Dashboard dashboard;
    public LoadingDialog progressDialog;

    public ExternalPaymentTPagoInfo paymentInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.payment_info, container, false);
        ButterKnife.bind(this, view);

        // PaymentTPagoSetAmount.next puts the info under this key; the lines below dereference it
        // at once.
        paymentInfo = (ExternalPaymentTPagoInfo) getArguments().getSerializable("externalPaymentTPagoInfo");

        amount.setText(AppHelper.formatAmount(paymentInfo.amount));
        avatar.setVisibility(View.GONE);
        nameCommerce.setText(paymentInfo.external_merchant_name.toUpperCase());

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.dashboard = ((Dashboard) getActivity());
        progressDialog = new LoadingDialog(this.dashboard);
    }


    @OnClick()
    public void pay() {
        AppHelper.logEvent(dashboard, AppConfig.payTPagoEvent);

        confirmPayment();
    }

    public final void confirmPayment() {
        // Only the dialog depends on isAdded; the confirmation request is sent either way.
        if (isAdded()) progressDialog.show();

        ExternalPaymentTPagoConfirmUseCase useCase = new ExternalPaymentTPagoConfirmUseCase(AppConfig.endpoints.externalPaymentTPagoConfirmEndpoint);
        ExternalPaymentTPagoConfirmUseCase.Request request = new ExternalPaymentTPagoConfirmUseCase.Request(paymentInfo);

        new UseCaseExecutor<>(useCase, response -> onConfirmSuccess(response),
                exception -> onConfirmError(exception)).execute(request);
    }

    private void onConfirmSuccess(ExternalPaymentTPagoConfirmUseCase.Response response) {

        if (isAdded()) progressDialog.dismiss();

        ModalDialogs.showTransactionSuccessSimple(
                this.dashboard,
                this.dashboard.getString(R.string.payment_success),
                paymentInfo.external_merchant_name,
                AppHelper.parseAmountWithScale(paymentInfo.amount, false),
                null,
                () -> goHome());
    }

    private void onConfirmError(final Exception exception) {

        if (AppConfig.DEBUG) exception.printStackTrace();

        if (isAdded()) {
            progressDialog.dismiss();
        }

        // Unlike the dialog dismissal, the handler and cancel run whether or not the fragment is
        // attached.
        ExceptionActionHandler exceptionActionHandler = new ExceptionActionHandler(exception, this.dashboard);
        exceptionActionHandler.performAction();
        cancel();
    }

    private void goHome() {
        dashboard.showFragment(Home.class);
    }

    @OnClick()
    public void cancel() {
        this.dashboard.showFragment(Home.class);
    }
}
