/*
 * Home screen for bill payment. It lists the user's saved billers in a spinner, fetches the
 * current bill for the chosen one, and links to the saved-services list, the invoice list and the
 * add-service screen. onCreate must run first, since it stores the Dashboard host and builds the
 * loading dialog and profile storage that both fetches use. Each fetch shows the loading dialog,
 * runs a use case through UseCaseExecutor, and ends in a success or error callback that dismisses
 * the dialog. A loaded bill is handed on to PayServiceShowData in an argument bundle.
 */
package com.renvilia.consumer.services;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvatro.reset.entities.BillParams;
import com.selvatro.reset.entities.BillSaved;
import com.selvatro.reset.entities.UserId;
import com.selvatro.reset.useCase.payServices.GetBillUseCase;
import com.selvatro.reset.useCase.payServices.GetSavedBillersUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;

import app.error.UseCaseExecutor;
import app.error.ExceptionActionHandler;
import app.consumer.LoadingDialog;
import app.session.ConsumerProfileStorage;
import ui.adapters.BillSavedAdapter;

import java.util.List;

import config.AppConfig;

import base.BaseFragment;

public class PayServicesHome extends BaseFragment {
    //UI Components
    @BindView(R.id.servicesSpinner)
    public Spinner servicesSpinner;

    @BindView(R.id.payServices)
    public TextView payServices;


    //Classes and Helpers
    public LoadingDialog progressDialog;
    public ConsumerProfileStorage userSession;
    public Dashboard dashboard;

    @OnClick
    public void payServices() {
        // Header rows are BillSaved objects too, but they have a null contract id, which disables
        // this button; a null selection means no adapter has been set yet.
        BillSaved billSaved = (BillSaved) servicesSpinner.getSelectedItem();
        if (billSaved == null) return;
        fetchBill(billSaved);
    }

    @OnClick
    public void servicesList() {
        // The saved-services list, invoice list and add-service screens are all opened through the
        // Dashboard by class.
        dashboard.showFragment(PayServicesList.class);
    }

    @OnClick
    public void invoiceList() {
        dashboard.showFragment(PayServicesInvoiceList.class);
    }

    @OnClick
    public void addService() {
        dashboard.showFragment(PayServiceSelectService.class);
    }

    @OnClick
    public void back() {
        goBack();
    }

    @Override
    public void goBack() {
        // Back leads to PayServicesSelectMethod, the same target the web payment screen uses.
        dashboard.showFragment(PayServicesSelectMethod.class);
    }

    // Keeps the hosting dashboard and creates the helpers bound to it
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        dashboard = (Dashboard) getActivity();
        // The loading dialog and profile storage are both built on the Dashboard, so they need the
        // host to be set first.
        progressDialog = new LoadingDialog(dashboard);
        userSession = new ConsumerProfileStorage(dashboard);
    }

    // Inflates the layout, loads the saved billers and wires the spinner
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.services_home, container, false);
        ButterKnife.bind(this, view);

        fetchSavedBillers();
        servicesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                BillSaved billSaved = (BillSaved) adapterView.getSelectedItem();
                // A null contract id marks the header rows added in onSavedBillersLoaded.
                // Selecting one greys out and disables the pay button, and choosing a saved biller
                // enables it again. The Spinner reports its first row as selected once an adapter
                // is set, so right after a load the header disables the button.
                if (billSaved.external_contract_id == null) {
                    payServices.setBackgroundResource(R.drawable.button_secondary);
                    payServices.setEnabled(false);
                } else {
                    payServices.setBackgroundResource(R.drawable.button_purple);
                    payServices.setEnabled(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                payServices.setBackgroundResource(R.drawable.button_secondary);
                payServices.setEnabled(false);
            }
        });
        return view;
    }

    //***************************************************************************************
    //*                                                                                     *
    //*                              HELPER METHODS                                         *
    //*                                                                                     *
    //***************************************************************************************
    public final void fetchSavedBillers() {
        // isAdded only guards showing the dialog; the request is sent either way.
        if (this.isAdded()) progressDialog.show();

        GetSavedBillersUseCase useCase = new GetSavedBillersUseCase(AppConfig.endpoints.getSavedBillersEndpoint);

        // The request is keyed by the stored consumer's user id, turned into a string and wrapped
        // in a new UserId.
        String uniqueId = userSession.getConsumer().userId.toString();
        GetSavedBillersUseCase.Request request = new GetSavedBillersUseCase.Request(new UserId(uniqueId));

        // Success goes to onSavedBillersLoaded and failure goes to onSavedBillersError;
        // UseCaseExecutor decides when and on which thread they run.
        new UseCaseExecutor<>(
                useCase,
                this::onSavedBillersLoaded,
                this::onSavedBillersError
        ).execute(request);
    }

    public final void fetchBill(BillSaved billSaved) {
        if (this.isAdded()) progressDialog.show();

        GetBillUseCase useCase = new GetBillUseCase(AppConfig.endpoints.getBillEndpoint);
        // The bill is looked up by the biller's external name together with its external contract
        // id.
        GetBillUseCase.Request getBillRequest = new GetBillUseCase.Request(
                new BillParams(billSaved.external_biller_name, billSaved.external_contract_id)
        );

        // The lambda carries billSaved into the success callback, so the chosen biller's contract
        // id and display name can go into the arguments.
        new UseCaseExecutor<>(
                useCase,
                response -> onBillLoaded(billSaved, response),
                this::onBillError
        ).execute(getBillRequest);
    }

    private void onSavedBillersLoaded(GetSavedBillersUseCase.Response response) {
        if (this.isAdded()) progressDialog.dismiss();

        List<BillSaved> billSaveds = response.billSaveds;
        // Adds a header row to the response list, so that list must be mutable. With no billers, a
        // single "no saved services" row is added and the spinner is disabled. Otherwise a "select
        // a service" row is put at index 0 so no real biller starts out selected; for example, 2
        // saved billers give 3 rows with the header first.
        if (billSaveds.isEmpty()) {
            billSaveds.add(new BillSaved(null, null, "Sin servicios guardados", null, null, null));
            servicesSpinner.setEnabled(false);
        } else {
            billSaveds.add(0, new BillSaved(null, null, "Selecciona un servicio", null, null, null));
            servicesSpinner.setEnabled(true);
        }

        BillSavedAdapter spinnerAdapter = new BillSavedAdapter(dashboard, R.layout.custom_spinner, billSaveds);
        servicesSpinner.setAdapter(spinnerAdapter);
    }

    private void onSavedBillersError(Exception exception) {
        if (AppConfig.DEBUG) exception.printStackTrace();
        if (this.isAdded()) progressDialog.dismiss();

        // ExceptionActionHandler decides how the user is told about the failure, using the
        // Dashboard as context.
        ExceptionActionHandler actionHandler = new ExceptionActionHandler(exception, dashboard);
        actionHandler.performAction();
    }

    private void onBillLoaded(BillSaved billSaved, GetBillUseCase.Response response) {
        if (this.isAdded()) progressDialog.dismiss();

        Bundle args = new Bundle();
        // PayServiceShowData receives the bill, the external contract id, and biller_name (not the
        // external_biller_name used for the request), plus fromHome set to true.
        args.putSerializable("bill", response.bill);
        args.putString("contract", billSaved.external_contract_id);
        args.putString("billerName", billSaved.biller_name);
        args.putBoolean("fromHome", true);
        dashboard.showFragmentWithArgs(PayServiceShowData.class, args);
    }

    private void onBillError(Exception exception) {
        if (AppConfig.DEBUG) exception.printStackTrace();
        if (this.isAdded()) progressDialog.dismiss();

        ExceptionActionHandler actionHandler = new ExceptionActionHandler(exception, dashboard);
        actionHandler.performAction();
    }
}
