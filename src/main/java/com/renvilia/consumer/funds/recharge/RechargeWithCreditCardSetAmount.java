/*
 * Collects a top-up amount for a credit card recharge, shows the fee and net amount as the user
 * types, and submits the top-up request. The card arrives through the fragment arguments. next()
 * validates the amount and calls submitTopUp. The response then either ends the flow with a
 * success dialog or opens RechargeWithCreditCardWebView, passing the amounts, a new-card flag and
 * the payment URL in a Bundle. The progress dialog is shown before the request and dismissed in
 * both the success and error callbacks, each time guarded by isAdded().
 */
package com.renvilia.consumer.funds.recharge;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.selvatro.reset.entities.CreditCardInfo;
import com.selvatro.reset.entities.TopUpMobileWithCreditCard;
import com.selvatro.reset.useCase.topUpMobile.TopUpMobileWithCreditCardUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.home.Home;

import app.consumer.AppHelper;
import app.consumer.LoadingDialog;
import app.dialogs.ModalDialogs;
import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;

import forms.DecimalInputFilter;
import validation.FormValidator;

import java.math.BigDecimal;

import config.AppConfig;

import base.BaseFragment;

public class RechargeWithCreditCardSetAmount extends BaseFragment {

    public Dashboard dashboard;
    public LoadingDialog progressDialog;

    /**
     * Null until onCreateView reads it from the arguments. A null card makes next() submit a null
     * hashedCard, which the response path treats as a new card.
     */
    public CreditCardInfo creditCard = null;

    /**
     * Kept as a string so new BigDecimal builds the exact rate. With it, an amount of 100 gives a
     * fee of 6.2500 and a net amount of 93.7500.
     */
    public String feeRate = "0.0625";

    @BindView(R.id.amount)
    public FormEditText amount;
    @BindView(R.id.amountFee)
    public TextView amountFee;
    @BindView(R.id.amountTotal)
    public TextView amountTotal;

    //ON CREATE
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a Dashboard, or this cast throws ClassCastException; every
        // navigation call in this class goes through it.
        dashboard = (Dashboard) getActivity();
        progressDialog = new LoadingDialog(dashboard);
    }

    //ON CREATED VIEW
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.recharge_with_credit_card_set_amount, container, false);

        // Binding must come before the filter, input type and listener below, since amount,
        // amountFee and amountTotal are null until bound. The arguments read next must not be
        // null.
        ButterKnife.bind(this, view);

        //Credit Card Material Passed by Bundle
        creditCard = (CreditCardInfo) this.getArguments().getSerializable("creditCard");

        amount.setFilters(new InputFilter[]{new DecimalInputFilter(8, 2)});

        amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        AppHelper.showKeyboard(dashboard, amount);

        // Recomputes fee and net amount on every edit, including the programmatic clear in
        // onResume, so the labels follow the current text.
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A trailing dot is stripped before calculation. A lone "." becomes empty and
                // shows 0.00 instead of reaching new BigDecimal("."), which would throw, and "12."
                // is computed as 12.
                if (s.toString().contains(".") && s.toString().substring(s.length() - 1).equals(".")) {
                    String amountString = s.toString();
                    amountFee.setText(AppHelper.formatAmount(calculateFee(amountString.substring(0, amountString.length() - 1)).toPlainString()));
                    amountTotal.setText(AppHelper.formatAmount(calculateNetAmount(amountString.substring(0, amountString.length() - 1)).toPlainString()));
                } else {
                    amountFee.setText(AppHelper.formatAmount(calculateFee(s.toString()).toPlainString()));
                    amountTotal.setText(AppHelper.formatAmount(calculateNetAmount(s.toString()).toPlainString()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return view;
    }

    /**
     * An empty string yields 0.00. Otherwise the result is the amount times feeRate, with the
     * scales of both added: "20.50" gives 1.281250.
     */
    public final BigDecimal calculateFee(String amount) {
        if (amount.equals("")) {
            return new BigDecimal("0.00");
        }
        return new BigDecimal(amount).multiply(new BigDecimal(feeRate));
    }

    /**
     * Subtracts calculateFee of the same string, so empty input again yields 0.00. For example,
     * "20.50" gives 20.50 minus 1.281250, which is 19.218750.
     */
    public final BigDecimal calculateNetAmount(String amount) {
        if (amount.equals("")) {
            return new BigDecimal("0.00");
        }
        return new BigDecimal(amount).subtract(calculateFee(amount));
    }

    /**
     * Valida el importe y lo envia para la recarga
     */
    @OnClick
    public void next() {

        // The field's own validators run first; if any fails, the method returns without showing a
        // notice or sending anything.
        if (!FormValidator.validate(new FormEditText[]{amount})) {
            return;
        }

        String amountToRecharge = amount.getText().toString();

        // A double dot is collapsed to one before parsing. submitTopUp repeats the same
        // replacement on the raw field text, since it does not receive this local string.
        if (amountToRecharge.contains("..")) {
            amountToRecharge = amountToRecharge.replace("..", ".");
        }

        // The bounds are checked in order against the value parseAmountWithScale returns: zero or
        // less, then below 50, then above 20000. The zero check comes first, so a zero entry gets
        // its own notice rather than the minimum one.
        if (AppHelper.parseAmountWithScale(amountToRecharge, false) <= 0) {
            ModalDialogs.showInfo(dashboard, getString(R.string.notice), getString(R.string.amount_zero));
            return;
        }

        if (AppHelper.parseAmountWithScale(amountToRecharge, false) < 50) {
            ModalDialogs.showInfo(dashboard, getString(R.string.notice), getString(R.string.amount_min));
            return;
        }

        if (AppHelper.parseAmountWithScale(amountToRecharge, false) > 20000) {
            ModalDialogs.showInfo(dashboard, getString(R.string.notice), getString(R.string.amount_max));
            return;
        }

        // Passes the card's hashedCard, or null when no card was given in the arguments.
        submitTopUp(creditCard == null ? null : creditCard.hashedCard);
    }

    /**
     * Hace el TopUp tanto si se ha seleccionado una tarjeta de crédito o no.
     *
     * @param hashedCard Parametro hashedCard necesario para llamar al servicio.
     */
    public final void submitTopUp(String hashedCard) {

        // The dialog is shown only while the fragment is attached.
        if (isAdded()) {
            progressDialog.show();
        }

        //Servicio para recargar el dinero directamente
        TopUpMobileWithCreditCardUseCase topUpMobileWithCreditCard = new TopUpMobileWithCreditCardUseCase(
                AppConfig.endpoints.topUpMobileWithCreditCardEndpoint
        );

        String amountEntered = amount.getText().toString().replace("..", ".");
        // netAmount is the entered amount minus the fee, as a plain string. totalAmount is the
        // entered amount passed through formatAmount with its commas removed before it is parsed.
        String netAmount = calculateNetAmount(amountEntered).toPlainString();
        String totalAmount = AppHelper.formatAmount(amountEntered).replace(",", "");

        // The request carries the entered amount, not the net amount. The net amount only travels
        // to the success dialog and the web view.
        TopUpMobileWithCreditCard topUpMobileWithCreditCardData = new TopUpMobileWithCreditCard(
                AppHelper.parseAmountWithScale(totalAmount, false),
                hashedCard
        );

        TopUpMobileWithCreditCardUseCase.Request requestTopUpMobileWithCreditCard =
                new TopUpMobileWithCreditCardUseCase.Request(
                        topUpMobileWithCreditCardData);

        // The success callback captures the strings computed here, so later edits to the field do
        // not change what onTopUpResponse shows or passes on.
        new UseCaseExecutor<>(
                topUpMobileWithCreditCard,
                response -> onTopUpResponse(netAmount, totalAmount, hashedCard, response),
                this::onTopUpError).execute(requestTopUpMobileWithCreditCard);

    }

    /**
     * Navega a la WebView de pago, o directamente manda al home.
     *
     * @param netAmount   El importe neto que se recarga.
     * @param totalAmount El importe total introducido.
     * @param hashedCard  Parametro necesario para la llamada al servicio.
     * @param response    La respuesta del servicio.
     */
    private void onTopUpResponse(String netAmount, String totalAmount, String hashedCard, TopUpMobileWithCreditCardUseCase.Response response) {

        if (isAdded()) {
            progressDialog.dismiss();
        }

        // A null URL, or the literal string "null", means no payment page is opened. The success
        // dialog shows the net amount and then navigates Home.
        if (response.topUpMobileTokenFromPasarela.url == null || response.topUpMobileTokenFromPasarela.url.equals("null")) {
            ModalDialogs.showTransactionSuccessSimple(
                    dashboard,
                    getString(R.string.amount_success),
                    null,
                    AppHelper.parseAmountWithScale(netAmount, false),
                    null,
                    this::navigateHome);
        } else {
            // These keys, including the spelling "ulrToken", match what
            // RechargeWithCreditCardWebView reads. A non-null totalAmount keeps that screen in the
            // top-up flow, and newCard is true only when no hashed card was sent.
            Bundle amountBundle = new Bundle();
            amountBundle.putString("totalAmount", totalAmount);
            amountBundle.putString("totalAmountToRecharge", netAmount);
            amountBundle.putBoolean("newCard", hashedCard == null);
            amountBundle.putString("ulrToken", response.topUpMobileTokenFromPasarela.url);
            dashboard.showFragmentWithArgs(RechargeWithCreditCardWebView.class, amountBundle);
        }

    }

    /**
     * Al dashboard HOME
     */
    private void navigateHome() {
        dashboard.showFragment(Home.class);
    }

    /**
     * Si sucede algún error durante el TopUp
     *
     * @param exception Error producido y mostrado al usuario a través de un Dialog.
     */
    private void onTopUpError(Exception exception) {

        // The stack trace is printed only in debug builds. ExceptionActionHandler then takes the
        // user-facing action for the error.
        if (AppConfig.DEBUG) {
            exception.printStackTrace();
        }

        if (isAdded()) {
            progressDialog.dismiss();
        }

        ExceptionActionHandler exceptionActionHandler = new ExceptionActionHandler(exception, dashboard);
        exceptionActionHandler.performAction();

    }

    /**
     * Para dashboard SELECCIONAR MÉTODO
     */
    @OnClick
    public void back() {
        goBack();
    }

    /**
     * Para dashboard HOME
     */
    @OnClick
    public void cancel() {
        dashboard.showFragment(Home.class);
    }

    @Override
    public void goBack() {
        dashboard.showFragment(RechargeSelectMethod.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the field on every resume also fires the text watcher, which resets both labels
        // through the empty-string path.
        amount.setText("");
    }

}
