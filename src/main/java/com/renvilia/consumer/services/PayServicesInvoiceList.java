/*
 * Shows the user's invoices in a pull-to-refresh list and goes back to PayServicesHome.
 * fetchInvoices runs when the view is created, when the user pulls to refresh, and when the host
 * delivers new arguments. Each load shows the loading dialog and ends in onInvoicesLoaded or
 * onInvoicesError, and both of these stop the dialog and the refresh animation. onCreate must run
 * first to set the Dashboard, the loading dialog and the profile storage these steps rely on.
 */
package com.renvilia.consumer.services;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvatro.reset.entities.UserId;
import com.selvatro.reset.useCase.payServices.GetInvoicesUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;

import app.error.UseCaseExecutor;
import app.error.ExceptionActionHandler;
import app.consumer.LoadingDialog;
import app.session.ConsumerProfileStorage;
import ui.adapters.InvoiceListAdapter;

import androidx.core.content.ContextCompat;

import jp.co.recruit_lifestyle.android.widget.WaveSwipeRefreshLayout;

import config.AppConfig;

import base.BaseFragment;
import base.ArgumentsAware;

public class PayServicesInvoiceList extends BaseFragment implements
        WaveSwipeRefreshLayout.OnRefreshListener,
        ArgumentsAware {
    //UI Components
    @BindView(R.id.listInvoices)
    public ListView listInvoices;

    @BindView(R.id.main_swipe)
    public WaveSwipeRefreshLayout mWaveSwipeRefreshLayout;

    @BindView(R.id.emptyList)
    public TextView emptyList;

    //Classes and Helpers
    public LoadingDialog progressDialog;
    public ConsumerProfileStorage userSession;
    public Dashboard dashboard;

    @OnClick
    public void back() {
        goBack();
    }

    @Override
    public void goBack() {
        dashboard.showFragment(PayServicesHome.class);
    }

    @Override
    public void onRefresh() {
        fetchInvoices();
    }

    @Override
    public void onNewArguments(Bundle bundle) {
        // The bundle's contents are ignored; new arguments only trigger a reload.
        fetchInvoices();
    }

    // Keeps the hosting dashboard and creates the helpers bound to it
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        dashboard = (Dashboard) getActivity();
        progressDialog = new LoadingDialog(dashboard);
        userSession = new ConsumerProfileStorage(dashboard);
    }

    // Inflates the layout, sets up pull-to-refresh and loads the invoices
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.services_invoice_list, container, false);
        ButterKnife.bind(this, view);

        // Black arrows on a wave in the primary button colour; this fragment is the refresh
        // listener, so a pull calls onRefresh.
        mWaveSwipeRefreshLayout.setColorSchemeColors(Color.BLACK, Color.BLACK);
        mWaveSwipeRefreshLayout.setOnRefreshListener(this);
        mWaveSwipeRefreshLayout.setWaveColor(ContextCompat.getColor(dashboard, R.color.button_primary));

        fetchInvoices();
        emptyList.setText(getText(R.string.empty_list_invoices));
        return view;
    }

    //***************************************************************************************
    //*                                                                                     *
    //*                              HELPER METHODS                                         *
    //*                                                                                     *
    //***************************************************************************************
    public final void fetchInvoices() {
        if (this.isAdded()) progressDialog.show();

        GetInvoicesUseCase useCase = new GetInvoicesUseCase(AppConfig.endpoints.getInvoicesEndpoint);

        // The request is keyed by the stored consumer's user id, turned into a string and wrapped
        // in a new UserId.
        String uniqueId = userSession.getConsumer().userId.toString();
        GetInvoicesUseCase.Request request = new GetInvoicesUseCase.Request(new UserId(uniqueId));

        new UseCaseExecutor<>(
                useCase,
                this::onInvoicesLoaded,
                this::onInvoicesError
        ).execute(request);
    }

    private void onInvoicesLoaded(GetInvoicesUseCase.Response response) {
        if (this.isAdded()) progressDialog.dismiss();
        // Stops the animation only when the load came from a pull; a load started from
        // onCreateView or onNewArguments leaves it alone.
        if (mWaveSwipeRefreshLayout.isRefreshing()) mWaveSwipeRefreshLayout.setRefreshing(false);

        // An empty result hides the whole refresh layout, list and pull gesture included, and
        // shows the empty message. The adapter is still set below, with 0 items.
        if (response.invoiceList.isEmpty()) {
            emptyList.setVisibility(View.VISIBLE);
            mWaveSwipeRefreshLayout.setVisibility(View.GONE);
        } else {
            emptyList.setVisibility(View.GONE);
            mWaveSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }

        InvoiceListAdapter invoiceListAdapter = new InvoiceListAdapter(dashboard, response.invoiceList);
        listInvoices.setAdapter(invoiceListAdapter);
    }

    /**
     * Runs the same dialog and refresh cleanup as the success path, then lets
     * ExceptionActionHandler react; the list keeps its previous adapter.
     */
    private void onInvoicesError(Exception exception) {
        if (AppConfig.DEBUG) exception.printStackTrace();

        if (this.isAdded()) progressDialog.dismiss();
        if (mWaveSwipeRefreshLayout.isRefreshing()) mWaveSwipeRefreshLayout.setRefreshing(false);

        ExceptionActionHandler actionHandler = new ExceptionActionHandler(exception, dashboard);
        actionHandler.performAction();
    }
}
