/*
 * Validates a newly added card with an amount the user types, then lets the user name the card.
 * validateCard runs FormValidator on the amount, and submitValidation sends the user id, the card
 * id from the "creditCardId" argument and the typed amount. On success the alias dialog opens with
 * that amount in its message. Confirming a valid alias calls editAlias, whose success dialog then
 * goes back, while closing the dialog goes back at once. A rejected card shows a message before
 * returning, and other errors go to ExceptionActionHandler.
 */
package com.renvilia.consumer.profile.creditCards;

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

import com.andreabaccega.widget.FormEditText;
import com.selvatro.reset.entities.EditCreditCard;
import com.selvatro.reset.entities.ValidateCreditCard;
import com.selvatro.reset.exceptions.CreditCardRejectedException;
import com.selvatro.reset.useCase.creditCards.ValidateCreditCardUseCase;
import com.selvatro.reset.useCase.edit.EditCreditCardUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.funds.recharge.RechargeWithCreditCardFromList;

import app.error.UseCaseExecutor;

import validation.FormValidator;

import app.consumer.AppHelper;
import app.consumer.LoadingDialog;

import base.BaseFragment;
import base.ArgumentsAware;

import app.dialogs.ModalDialogs;

import app.error.ExceptionActionHandler;

import app.session.ConsumerProfileStorage;

import config.AppConfig;

//VISTA PARA VALIDAR LA TARJETA
public class ProfileValidateCreditCard extends BaseFragment implements ArgumentsAware {

    @BindView(R.id.validateCardInfo) public TextView validateCardInfo;
    @BindView(R.id.amount) public FormEditText amount;

    public Dashboard dashboard;
    public LoadingDialog progressDialog;
    public ConsumerProfileStorage userProvider;
    /**
     * Read in onCreateView and used both for validation and for the alias edit.
     */
    public String creditCardId;
    /**
     * Overwritten in onCreateView, and a missing key reads as false, which routes back to the
     * profile card list.
     */
    public boolean fromRecharge = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.dashboard = (Dashboard) getActivity();
        this.progressDialog = new LoadingDialog(this.dashboard);
        this.userProvider = new ConsumerProfileStorage(this.dashboard);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_validate_credit_card, container, false);
        ButterKnife.bind(this, view);

        Bundle arguments = getArguments();
        creditCardId = arguments.getString("creditCardId");

        fromRecharge = arguments.getBoolean("fromRecharge");


        // The amount field starts empty each time the view is created.
        amount.setText("");

        return view;
    }

    @OnClick(R.id.validateCard) public void validateCard(){
        // Nothing is sent unless the amount passes the field's validators.
        if (FormValidator.validate(new FormEditText[]{amount})){
            submitValidation();
        }
    }

    @OnClick(R.id.back) public void back(){
        goBack();
    }

    @Override
    public void onNewArguments(Bundle arguments) {
        amount.setText("");
    }

    @Override
    public void goBack() {
        if (this.fromRecharge){
            this.dashboard.showFragment(RechargeWithCreditCardFromList.class);
        }
        else {
            this.dashboard.showFragment(ProfileCreditCardList.class);
        }
    }


    //PEDIR VALIDAR LA TARJETA
    public final void submitValidation() {
        if (isAdded()) progressDialog.show();

        ValidateCreditCardUseCase useCase = new ValidateCreditCardUseCase(AppConfig.endpoints.validateCreditCardEndpoint);
        // The amount is sent as the typed text, unparsed, so "1.25" goes out as "1.25".
        ValidateCreditCardUseCase.Request request = new ValidateCreditCardUseCase.Request(new ValidateCreditCard(userProvider.getConsumer().userId, creditCardId, amount.getText().toString()));

        new UseCaseExecutor<>(useCase, this::onValidateSuccess, this::onValidateError).execute(request);
    }


    //TARJETA VALIDADA CORRECTAMENTE
    private void onValidateSuccess(ValidateCreditCardUseCase.Response response) {
        if (isAdded()){
            progressDialog.dismiss();
            // The typed amount is shown as the fee in the alias dialog. When isAdded() is false, no
            // dialog opens and no alias is asked for.
            showAliasDialog(amount.getText().toString());
        }
    }

    //ERROR AL VALIDAR LA TARJETA
    private void onValidateError(Exception e) {
        if (AppConfig.DEBUG)
            e.printStackTrace();

        if (isAdded()) progressDialog.dismiss();
        // Cleared on any error so the user has to type the amount again.
        amount.setText("");

        // A rejection is recognised only as the cause of the cause of the reported exception.
        if(e.getCause().getCause() instanceof CreditCardRejectedException){
            // goBack runs once the user closes the info dialog.
            ModalDialogs.showInfoWithCallback(dashboard, "", getString(R.string.credit_card_is_rejected_error), this::goBack);
        }
        else {
            new ExceptionActionHandler(e, dashboard).performAction();
        }
    }

    //DIALOG PARA INGRESAR ALIAS DE LA TARJETA VALIDADA
    public final void showAliasDialog(String fee) {
        // Built on the host activity with a full-screen overlay theme and a translucent
        // background.
        final Dialog modalDialog = new Dialog(this.dashboard, android.R.style.ThemeOverlay);

        modalDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        modalDialog.getWindow().setBackgroundDrawableResource(R.color.transparent_cc);
        modalDialog.setContentView(R.layout.modal_credit_card_alias);
        // Touches outside the dialog do not dismiss it, so the user has to use the add or close
        // control.
        modalDialog.setCanceledOnTouchOutside(false);

        TextView close = (TextView) modalDialog.findViewById(R.id.close);
        TextView btnAdd = (TextView) modalDialog.findViewById(R.id.add);
        TextView info = (TextView) modalDialog.findViewById(R.id.info);
        FormEditText alias = (FormEditText) modalDialog.findViewById(R.id.alias);

        // Every "#" in the message template is replaced by the fee, so "Charged #" with fee "1.25"
        // reads "Charged 1.25".
        info.setText(getString(R.string.validation_credit_card_success).replace("#", fee));

        btnAdd.setOnClickListener(v -> onAliasConfirm(alias, modalDialog, v));
        close.setOnClickListener(view -> onAliasCancel(modalDialog, view));

        // The dialog is not shown while the activity is finishing, so no window is attached to a
        // closing activity.
        if (!this.dashboard.isFinishing())
            modalDialog.show();
    }

    //CONFIRMAR EL ALIAS INTRODUCIDO
    private void onAliasConfirm(FormEditText alias, Dialog modalDialog, View view1) {
       // An invalid alias leaves the dialog open for correction.
       if (FormValidator.validate(new FormEditText[]{alias})){
           editAlias(creditCardId, alias.getText().toString());
           // The dialog closes right after the edit request starts, and the result arrives through
           // onEditSuccess or onEditError.
           modalDialog.dismiss();
       }
    }

    //CANCELAR EL ALIAS INTRODUCIDO
    private void onAliasCancel(Dialog modalDialog, View view) {
        // Going back here sends no alias, so the card keeps its validation but gets no new name.
        modalDialog.dismiss();
        goBack();
    }

    //PEDIR EDITAR EL ALIAS
    public final void editAlias(String creditCardId, String alias) {
        AppHelper.logDebug("ALIAS en edit === " + alias);
        EditCreditCardUseCase useCase = new EditCreditCardUseCase(AppConfig.endpoints.editCreditCardEndpoint);
        EditCreditCardUseCase.Request request = new EditCreditCardUseCase.Request(new EditCreditCard(creditCardId, alias));

        new UseCaseExecutor<>(useCase, this::onEditSuccess, this::onEditError).execute(request);
    }

    //ALIAS EDITADO CON ÉXITO
    private void onEditSuccess(EditCreditCardUseCase.Response response) {
        if (isAdded()){
            progressDialog.dismiss();
            // The dialog has a null title, and goBack runs after it is closed.
            ModalDialogs.showInfoWithCallback(dashboard, null, getString(R.string.alias_success), this::goBack);
        }
    }

    //ERROR AL EDITAR EL ALIAS
    private void onEditError(Exception e) {
        if (AppConfig.DEBUG)
            e.printStackTrace();

        if (isAdded()) progressDialog.dismiss();
        new ExceptionActionHandler(e, dashboard).performAction();
        progressDialog.dismiss();
    }

}
