/*
 * Drives the first step of paying a bill: the user picks a biller type, then a biller, and enters
 * a contract number. When the view is created, the biller types are fetched and a placeholder
 * entry is put at position 0. Choosing a real type fetches that type's billers into the second
 * spinner. The next button checks both spinners and the contract field, then fetches the bill and,
 * on success, opens PayServiceShowData with the bill, contract, biller name and fromHome set to
 * false. Each remote call shows the shared loading dialog, and each callback dismisses it, guarded
 * by isAdded().
 */
package com.renvilia.consumer.services;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.selvatro.reset.entities.BillParams;
import com.selvatro.reset.entities.Biller;
import com.selvatro.reset.entities.BillerId;
import com.selvatro.reset.entities.BillerType;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.useCase.payServices.GetBillUseCase;
import com.selvatro.reset.useCase.payServices.GetBillersByBillerTypeUseCase;
import com.selvatro.reset.useCase.payServices.GetBillersTypeUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;

import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;

import java.util.List;

import app.consumer.LoadingDialog;

import ui.adapters.BillerArrayAdapter;
import adapters.BillerTypeArrayAdapter;

import config.AppConfig;

import base.BaseFragment;
import base.ArgumentsAware;

import validation.FormValidator;

/**
 * Keeps no selection state of its own beyond the bound views; the Dashboard set in onCreate is
 * used for navigation, spinner adapters and error handling.
 */
public class PayServiceSelectService extends BaseFragment implements ArgumentsAware {

    /**
     * Assigned when ButterKnife.bind runs in onCreateView, so they are null before the view
     * exists.
     */
    @BindView(R.id.servicesSpinner) public Spinner servicesSpinner;
    @BindView(R.id.billersSpinner) public Spinner billersSpinner;
    @BindView(R.id.contractNumber) public FormEditText contractNumber;

    public Dashboard dashboard;
    /**
     * One dialog is reused by all three loads: shown when a load starts and dismissed in its
     * success or failure callback.
     */
    public LoadingDialog progressDialog;


    @OnClick(R.id.back) public void back() {
        goBack();
    }

    @Override
    public void onNewArguments(Bundle state) {
        // Only the contract text is cleared; the spinner selections and their adapters stay as
        // they were.
        contractNumber.setText("");
    }


    @Override
    public void goBack() {
        dashboard.showFragment(PayServicesHome.class);
    }


    @OnClick(R.id.next) public void next() {
        // Each guard returns without feedback: no types adapter or an empty list, the placeholder
        // type still selected, or no billers loaded yet. For example, if a type was just chosen
        // and its billers are still loading, billersSpinner may have no adapter, so the click does
        // nothing.
        if(servicesSpinner.getAdapter() == null || servicesSpinner.getAdapter().isEmpty()){return;}
        BillerType billerType = (BillerType) servicesSpinner.getSelectedItem();
        if(billerType == null || billerType.id == null){return;}
        if(billersSpinner.getAdapter() == null || billersSpinner.getAdapter().isEmpty()){return;}
        Biller biller = (Biller) billersSpinner.getSelectedItem();

        // The bill is requested only when the contract field passes its validation rules, using
        // the text as typed.
        if (FormValidator.validate(new FormEditText[]{contractNumber})) {
            String contract = contractNumber.getText().toString();
            loadBill(biller, contract);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The value from getActivity() is cast to Dashboard, so any other type throws ClassCastException
        // here.
        dashboard = (Dashboard) getActivity();
        progressDialog = new LoadingDialog(dashboard);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        View view = inflater.inflate(R.layout.pay_service_select_service, container, false);
        ButterKnife.bind(this, view);

        // Starts the async types load; its callback later installs an adapter whose position 0 is
        // the placeholder, which the listener below ignores.
        loadBillerTypes();
        contractNumber.setText("");

        servicesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                BillerType billerType = (BillerType) parent.getSelectedItem();
                // The placeholder entry has no id
                if(billerType.id == null){return;}
                // Billers are loaded only after a real type is chosen; re-selecting another type
                // replaces the billers list.
                onServiceSelected(billerType);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        return view;
    }

    /**
     * Single step between the spinner listener and the billers request.
     */
    private void onServiceSelected(BillerType billerType){
        loadBillers(billerType);
    }


    /* Get data from services */

    public final void loadBillerTypes() {
        // The dialog is shown only while the fragment is attached to its activity.
        if(isAdded()) progressDialog.show();
        GetBillersTypeUseCase useCase = new GetBillersTypeUseCase(AppConfig.endpoints.getBillersTypeEndpoint);
        // The types request carries no parameters, so an empty VoidEntity is sent.
        GetBillersTypeUseCase.Request request = new GetBillersTypeUseCase.Request(new VoidEntity());
        // Runs the use case with onBillerTypesLoaded as the success callback and
        // onBillerTypesFailed as the error callback.
        new UseCaseExecutor<>(useCase, this::onBillerTypesLoaded, this::onBillerTypesFailed).execute(request);
    }
    private void onBillerTypesLoaded(GetBillersTypeUseCase.Response response) {
        if(isAdded()) progressDialog.dismiss();
        List<BillerType> billerTypes = response.billerTypes;
        // The placeholder is inserted into the response list itself, shifting the fetched types
        // down by one. For example, three fetched types give a four-entry adapter whose entry 0
        // has a null id, which both next() and the selection listener reject.
        billerTypes.add(0, new BillerType(null, "Selecciona un servicio", null));
        servicesSpinner.setAdapter(new BillerTypeArrayAdapter(dashboard, R.layout.custom_spinner, billerTypes));
    }
    private void onBillerTypesFailed(Exception e) {
        // The stack trace is printed only in debug builds.
        if(AppConfig.DEBUG) e.printStackTrace();
        if(isAdded()) progressDialog.dismiss();
        // Error reporting is left to ExceptionActionHandler with the dashboard as its context.
        new ExceptionActionHandler(e, dashboard).performAction();
    }

    public final void loadBillers(BillerType billerType) {
        if(isAdded()) progressDialog.show();
        GetBillersByBillerTypeUseCase useCase = new GetBillersByBillerTypeUseCase(AppConfig.endpoints.getBillersByBillerTypeEndpoint);
        // billerType.id is non-null here because the listener filters out the placeholder before
        // calling this.
        GetBillersByBillerTypeUseCase.Request request = new GetBillersByBillerTypeUseCase.Request(new BillerId(billerType.id));
        new UseCaseExecutor<>(useCase, this::onBillersLoaded, this::onBillersFailed).execute(request);
    }
    private void onBillersLoaded(GetBillersByBillerTypeUseCase.Response response) {
        if(isAdded()) progressDialog.dismiss();
        // The billers list gets no placeholder, so once the adapter is set, the first biller is
        // the default selection.
        billersSpinner.setAdapter(new BillerArrayAdapter(dashboard, R.layout.custom_spinner, response.billers));
    }
    private void onBillersFailed(Exception e) {
        if(AppConfig.DEBUG) e.printStackTrace();
        if(isAdded()) progressDialog.dismiss();
        new ExceptionActionHandler(e, dashboard).performAction();
    }

    public final void loadBill(Biller biller, String contractNumber) {
        if(isAdded()) progressDialog.show();
        GetBillUseCase useCase = new GetBillUseCase(AppConfig.endpoints.getBillEndpoint);
        // The server receives the biller's external_biller_id, not its display name, together with
        // the contract text.
        GetBillUseCase.Request request = new GetBillUseCase.Request(new BillParams(biller.external_biller_id, contractNumber));
        // The lambda captures biller so that the success callback can pass its name on to the next
        // screen.
        new UseCaseExecutor<>(useCase, response -> onBillLoaded(biller, response), this::onBillFailed).execute(request);
    }
    private void onBillLoaded(Biller biller, GetBillUseCase.Response response) {
        if(isAdded()) progressDialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bill", response.bill);
        // The contract is read from the field again when the response arrives, not taken from the
        // request.
        bundle.putString("contract", contractNumber.getText().toString());
        bundle.putString("billerName", biller.name);
        // With fromHome false, PayServiceShowData shows the add-service switch and returns to this
        // screen on back.
        bundle.putBoolean("fromHome", false);
        dashboard.showFragmentWithArgs(PayServiceShowData.class, bundle);
    }
    private void onBillFailed(Exception e) {
        if(AppConfig.DEBUG) e.printStackTrace();
        if(isAdded()) progressDialog.dismiss();
        new ExceptionActionHandler(e, dashboard).performAction();
    }

}
