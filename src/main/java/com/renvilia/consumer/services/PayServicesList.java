/*
 * Shows the user's saved billers in a pull-to-refresh list, opens PayServiceDetails for a tapped
 * entry, and goes back to PayServicesHome. It reuses the invoice-list layout and tells itself
 * apart only through its title and empty message. fetchBillers runs when the view is created and
 * on each pull. It shows the loading dialog and ends in onBillersLoaded or onBillersError, both of
 * which stop the dialog and the refresh animation. onCreate must run first to set the Dashboard,
 * the dialog and the profile storage.
 */
package com.renvilia.consumer.services;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvatro.reset.entities.UserId;
import com.selvatro.reset.useCase.payServices.GetSavedBillersUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;

import app.error.UseCaseExecutor;
import app.error.ExceptionActionHandler;
import app.consumer.LoadingDialog;
import app.session.ConsumerProfileStorage;
import ui.adapters.BillSavedListAdapter;

import androidx.core.content.ContextCompat;

import java.io.Serializable;

import jp.co.recruit_lifestyle.android.widget.WaveSwipeRefreshLayout;

import config.AppConfig;

import base.BaseFragment;

public class PayServicesList extends BaseFragment implements
        WaveSwipeRefreshLayout.OnRefreshListener {
    //UI Components
    @BindView(R.id.listInvoices)
    public ListView listInvoices;

    @BindView(R.id.title)
    public TextView title;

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
        // A pull reruns the full fetch, including the loading dialog when the fragment is
        // attached.
        fetchBillers();
    }

    // Keeps the hosting dashboard and creates the helpers bound to it
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        dashboard = (Dashboard) getActivity();
        progressDialog = new LoadingDialog(dashboard);
        userSession = new ConsumerProfileStorage(dashboard);
    }

    // Inflates the layout, sets up pull-to-refresh and loads the saved billers
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is the same layout PayServicesInvoiceList uses; the title and empty text set below
        // are what make this screen different.
        View view = inflater.inflate(R.layout.services_invoice_list, container, false);
        ButterKnife.bind(this, view);

        mWaveSwipeRefreshLayout.setColorSchemeColors(Color.BLACK, Color.BLACK);
        mWaveSwipeRefreshLayout.setOnRefreshListener(this);
        mWaveSwipeRefreshLayout.setWaveColor(ContextCompat.getColor(dashboard, R.color.button_primary));

        fetchBillers();
        title.setText(R.string.my_services);
        emptyList.setText(getText(R.string.empty_list_services));
        // Row taps go to onBillerSelected, which reads the item from whatever adapter the list
        // holds at that moment.
        listInvoices.setOnItemClickListener((adapterView, view2, position, id) -> onBillerSelected(adapterView, view2, position, id));

        return view;
    }

    //***************************************************************************************
    //*                                                                                     *
    //*                              HELPER METHODS                                         *
    //*                                                                                     *
    //***************************************************************************************
    public final void fetchBillers() {
        if (this.isAdded()) progressDialog.show();

        GetSavedBillersUseCase useCase = new GetSavedBillersUseCase(AppConfig.endpoints.getSavedBillersEndpoint);

        // The request is keyed by the stored consumer's user id, turned into a string and wrapped
        // in a new UserId.
        String uniqueId = userSession.getConsumer().userId.toString();
        GetSavedBillersUseCase.Request request = new GetSavedBillersUseCase.Request(new UserId(uniqueId));

        new UseCaseExecutor<>(
                useCase,
                this::onBillersLoaded,
                this::onBillersError
        ).execute(request);
    }

    private void onBillersLoaded(GetSavedBillersUseCase.Response response) {
        if (this.isAdded()) progressDialog.dismiss();
        // Stops the animation only when the load came from a pull; the first load from
        // onCreateView leaves it alone.
        if (mWaveSwipeRefreshLayout.isRefreshing()) mWaveSwipeRefreshLayout.setRefreshing(false);

        // An empty result hides the refresh layout together with the list and shows only the
        // message. The adapter is still set below, with 0 items.
        if (response.billSaveds.isEmpty()) {
            emptyList.setVisibility(View.VISIBLE);
            mWaveSwipeRefreshLayout.setVisibility(View.GONE);
        } else {
            emptyList.setVisibility(View.GONE);
            mWaveSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }

        // Along with the data, this adapter receives the list, the refresh layout and the
        // empty-message view.
        BillSavedListAdapter billListAdapter = new BillSavedListAdapter(
                dashboard, response.billSaveds, listInvoices, mWaveSwipeRefreshLayout, emptyList
        );
        listInvoices.setAdapter(billListAdapter);
    }

    private void onBillersError(Exception exception) {
        if (AppConfig.DEBUG) exception.printStackTrace();

        if (this.isAdded()) progressDialog.dismiss();
        // Cleans up the dialog and refresh animation as the success path does, then hands the
        // failure to ExceptionActionHandler; the previous adapter stays in place.
        if (mWaveSwipeRefreshLayout.isRefreshing()) mWaveSwipeRefreshLayout.setRefreshing(false);

        ExceptionActionHandler actionHandler = new ExceptionActionHandler(exception, dashboard);
        actionHandler.performAction();
    }

    private void onBillerSelected(AdapterView parent, View view, int position, long id) {
        // Takes the item at the tapped position from the list's own adapter, so the position and
        // the data always come from the same source.
        Object adapterItem = parent.getAdapter().getItem(position);
        Bundle args = new Bundle();
        // The cast requires the adapter's items to be Serializable; any other item throws
        // ClassCastException before navigation.
        args.putSerializable("service", (Serializable) adapterItem);
        dashboard.showFragmentWithArgs(PayServiceDetails.class, args);
    }
}
