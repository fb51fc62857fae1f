/*
 * Shows one saved bill and lets the user rename its alias. onCreateView reads a BillSaved from the
 * "service" argument, and populateFields maps its provider code to a localized label and fills the
 * views. save checks the alias field with FormValidator and, if it passes, editBill runs
 * EditBillUseCase through UseCaseExecutor with the consumer's user id, the bill's contract id and
 * the new alias. On success an info dialog returns to PayServicesList; on failure
 * ExceptionActionHandler takes the exception.
 */
package com.renvilia.consumer.services;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.selvatro.reset.entities.BillSaved;
import com.selvatro.reset.entities.EditBill;
import com.selvatro.reset.useCase.payServices.EditBillUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;

import app.consumer.LoadingDialog;
import app.dialogs.ModalDialogs;
import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;
import app.session.ConsumerProfileStorage;

import validation.FormValidator;

import config.AppConfig;

import base.BaseFragment;

public class PayServiceDetails extends BaseFragment {

    @BindView(R.id.provider) public TextView provider;
    @BindView(R.id.biller) public TextView biller;
    @BindView(R.id.contractNumber) public TextView contractNumber;
    @BindView(R.id.alias) public FormEditText alias;

    public Dashboard dashboard;
    public BillSaved service;
    public LoadingDialog progressDialog;
    public ConsumerProfileStorage userSession;

    @OnClick
    public void back() {
        goBack();
    }

    @OnClick
    public void save() {
        // editBill runs only when FormValidator.validate returns true for the single alias field.
        if (FormValidator.validate(new FormEditText[]{alias})) editBill();
    }

    @Override
    public void goBack() {
        dashboard.showFragment(PayServicesList.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields set here must be ready before populateFields and editBill use them.
        dashboard = (Dashboard) getActivity();
        userSession = new ConsumerProfileStorage(dashboard);
        progressDialog = new LoadingDialog(dashboard);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.pay_service_favorite_service_details, container, false);
        ButterKnife.bind(this, view);

        Bundle args = getArguments();
        service = (BillSaved) args.getSerializable("service");

        populateFields();
        return view;
    }

    public final void populateFields() {
        String providerText = "";
        // A switch on a String throws NullPointerException when provider_name is null. For
        // example, "WATER_COMPANY" maps to the water_company string, and an unknown code leaves
        // the label empty.
        switch (service.provider_name) {
            case "COLLEGE":
                providerText = dashboard.getString(R.string.college);
                break;
            case "MINUTE_RECHARGE":
                providerText = dashboard.getString(R.string.minute_recharge);
                break;
            case "ELECTRIC_COMPANY":
                providerText = dashboard.getString(R.string.electric_company);
                break;
            case "TELEPHONE_COMPANY":
                providerText = dashboard.getString(R.string.telephone_company);
                break;
            case "CITY_HALL":
                providerText = dashboard.getString(R.string.city_hall);
                break;
            case "WATER_COMPANY":
                providerText = dashboard.getString(R.string.water_company);
                break;
            case "INSURANCE":
                providerText = dashboard.getString(R.string.insurance);
                break;
        }
        provider.setText(providerText);
        biller.setText(service.biller_name);
        contractNumber.setText(service.external_contract_id);
        // The alias is prefilled, so saving without edits sends the current alias again.
        alias.setText(service.alias);
    }

    public final void editBill() {
        if (isAdded()) progressDialog.show();
        // The request is keyed by the session consumer's userId and the bill's internal
        // contract_id, not by the external contract number shown on screen.
        EditBill data = new EditBill(
                userSession.getConsumer().userId,
                service.contract_id,
                alias.getText().toString()
        );

        EditBillUseCase useCase = new EditBillUseCase(AppConfig.endpoints.editBillEndpoint);
        EditBillUseCase.Request request = new EditBillUseCase.Request(data);
        new UseCaseExecutor<>(
                useCase,
                this::onEditSuccess,
                this::onEditError
        ).execute(request);
    }

    private void onEditSuccess(EditBillUseCase.Response response) {
        // The dialog is dismissed before the attachment check. If the fragment has been detached,
        // no success dialog is shown.
        progressDialog.dismiss();
        if (!isAdded()) return;
        ModalDialogs.showInfoWithCallback(dashboard, "", getString(R.string.edit_service_success), this::goBack);
    }

    private void onEditError(Exception e) {
        if (AppConfig.DEBUG) e.printStackTrace();
        if (isAdded()) progressDialog.dismiss();
        // The error handler runs even when the fragment is detached; only the dismissal depends on
        // isAdded.
        new ExceptionActionHandler(e, dashboard).performAction();
    }

}
