/*
 * Shows the signed-in consumer's transactions in a list that pages locally. One request fetches
 * the whole list for the user, with an amount range of 0 to 1000 and optional dates, and only the
 * first pageLimit items are handed to the adapter. The footer button raises pageLimit by 10 and is
 * removed once the limit reaches the list size. Pull-to-refresh and onResume reset the limit and
 * both lists, and the date filter dialog refetches with converted dates. transactionList,
 * visibleTransactions and pageLimit are shared between the fetch callbacks and the paging methods.
 */
package com.renvilia.consumer.transactions;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvatro.reset.entities.Transaction;
import com.selvatro.reset.entities.TransactionsFilters;
import com.selvatro.reset.useCase.consumerTransactions.TransactionsConsumerUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.home.Home;

import ui.adapters.TransactionListAdapter;
import base.BaseFragment;
import config.AppConfig;
import app.dialogs.ModalDialogs;
import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;
import app.consumer.AppHelper;
import app.consumer.LoadingDialog;
import app.session.ConsumerProfileStorage;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import jp.co.recruit_lifestyle.android.widget.WaveSwipeRefreshLayout;

public class TransactionsList extends BaseFragment implements WaveSwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.listTransactions)
    public ListView listTransactions;
    @BindView(R.id.main_swipe)
    public WaveSwipeRefreshLayout mWaveSwipeRefreshLayout;
    public Dashboard dashboard;
    public LoadingDialog loadingDialog;

    public View footerButton;

    /**
     * Amount bounds are sent as strings in every TransactionsFilters request; nothing in this
     * class changes them.
     */
    public String minAmount = "0";
    public String maxAmount = "1000";

    /**
     * Number of transactions shown: starts at 10, grows by 10 per footer click and is set back to
     * 10 on resume and refresh.
     */
    public Integer pageLimit = 10;
    /**
     * Full result of the last fetch; visibleTransactions is rebuilt as its first pageLimit
     * entries.
     */
    public List<Transaction> transactionList = new ArrayList<>();
    public List<Transaction> visibleTransactions = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a Dashboard or this cast throws ClassCastException; dashboard is then
        // the context for the loading dialog, adapters, dialogs and profile storage.
        dashboard = (Dashboard) getActivity();
        loadingDialog = new LoadingDialog(dashboard);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resets paging and re-adds a footer that an earlier load may have removed; the lists
        // emptied below are refilled only by the next fetch result.
        pageLimit = 10;
        ensureFooterButton();

        transactionList = new ArrayList<>();
        visibleTransactions = new ArrayList<>();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.transactions, container, false);
        ButterKnife.bind(this, contentView);

        mWaveSwipeRefreshLayout.setColorSchemeColors(Color.BLACK, Color.BLACK);
        mWaveSwipeRefreshLayout.setOnRefreshListener(this);
        mWaveSwipeRefreshLayout.setWaveColor(
                ContextCompat.getColor(dashboard, R.color.button_primary)
        );

        // The initial load shows the blocking loading dialog; its result arrives later through
        // onTransactionsLoaded.
        fetchTransactions(null, null, true);

        LayoutInflater inflaterFooter = (LayoutInflater) dashboard.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent so it can be attached and detached as a ListView footer by
        // ensureFooterButton and updateFooterButton.
        footerButton = inflaterFooter.inflate(R.layout.item_button_end_list, null, false);
        ensureFooterButton();
        footerButton.setOnClickListener(v -> loadMore(v));

        listTransactions.setOnItemClickListener((parent, view, position, id) -> {
            openTransactionDetails(parent, view, position, id);
        });

        return contentView;
    }

    private void loadMore(View v) {
        // Example: with 25 transactions, clicks move the limit 10 → 20 → 30, and at 30 the footer
        // is removed because 30 >= 25.
        pageLimit += 10;
        updateFooterButton();
        showVisibleTransactions(pageLimit);
    }

    @Override
    public void goBack() {
        dashboard.showFragment(Home.class);
    }

    /**
     * Adds the footer only when the list has none, so the repeated calls from onResume,
     * onCreateView and reloadTransactions never stack duplicates.
     */
    public final void ensureFooterButton() {
        if (listTransactions.getFooterViewsCount() == 0) {
            listTransactions.addFooterView(footerButton);
        }
    }


    @OnClick(R.id.back)
    public void back() {
        goBack();
    }

    @Override
    public void onRefresh() {
        reloadTransactions();
    }


    @OnClick(R.id.filter)
    public void filter() {
        showFilterDialog();
    }

    /**
     * Pull-to-refresh path: passes false so the loading dialog stays hidden while the wave
     * indicator spins, and null dates drop any applied filter.
     */
    public final void reloadTransactions() {
        pageLimit = 10;
        ensureFooterButton();
        transactionList = new ArrayList<>();
        visibleTransactions = new ArrayList<>();
        fetchTransactions(null, null, false);
    }

    /**
     * Hide footer button, if no more transactions to show
     */
    public final void updateFooterButton() {
        // Uses >=, so a list of exactly 10 items loses the footer right after the first load.
        if (pageLimit >= transactionList.size()) {
            listTransactions.removeFooterView(footerButton);
        }
    }

    private void openTransactionDetails(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        Bundle args = new Bundle();
        args.putSerializable("transaction", (Serializable) adapter.getItem(position));
        args.putBoolean("home", false);
        dashboard.showFragmentWithArgs(TransactionsInfo.class, args);
    }

    public final void showVisibleTransactions(Integer limit) {
        // Copies the first min(limit, size) items; a limit above the list size just stops at the
        // end.
        visibleTransactions = new ArrayList<>();


        for (int index = 0; index < limit; index++) {
            if (index < transactionList.size()) {
                visibleTransactions.add(transactionList.get(index));
            }
        }

        // A fresh adapter is set on each call, which resets the scroll position; the next line
        // then selects index size - 11, e.g. 9 when 20 items are visible, keeping the last item of
        // the previous page in view.
        TransactionListAdapter adapter = new TransactionListAdapter(dashboard, visibleTransactions);
        listTransactions.setAdapter(adapter);

        //Scroll on load more
        if (visibleTransactions.size() > 10) listTransactions.setSelection(visibleTransactions.size() - 11);
    }

    public final void fetchTransactions(String fromDate, String toDate, Boolean startLoadingIcon) {
        // The loading dialog opens only when asked for and while the fragment is attached.
        if (startLoadingIcon && isAdded()) loadingDialog.show();

        TransactionsConsumerUseCase transactionsUseCase =
                new TransactionsConsumerUseCase(AppConfig.endpoints.transactionsConsumerEndpoint);

        // The userId comes from the stored consumer profile and is turned into text for the
        // filter.
        String userId = String.valueOf(new ConsumerProfileStorage(dashboard).getConsumer().userId);

        TransactionsConsumerUseCase.Request request = new TransactionsConsumerUseCase
                .Request(new TransactionsFilters(userId, fromDate, toDate, maxAmount, minAmount));

        // Runs the use case, sending success to onTransactionsLoaded and failure to
        // onTransactionsError, which gets startLoadingIcon so it knows whether a dialog was
        // opened.
        new UseCaseExecutor<>(
                transactionsUseCase,
                response -> onTransactionsLoaded(response),
                e -> onTransactionsError(startLoadingIcon, e)
        ).execute(request);
    }


    private void onTransactionsLoaded(TransactionsConsumerUseCase.Response response) {
        // Dismissed whichever path opened it; the isAdded check avoids touching the dialog after
        // the fragment is detached.
        if (loadingDialog.isShowing() && isAdded()) loadingDialog.dismiss();

        // Replaces the whole list but keeps the current pageLimit, so a filtered fetch after
        // load-more still shows that many items.
        transactionList = response.transactionList;
        showVisibleTransactions(pageLimit);
        // Runs after showVisibleTransactions so the footer decision uses the new list size.
        updateFooterButton();
        if (mWaveSwipeRefreshLayout.isRefreshing()) mWaveSwipeRefreshLayout.setRefreshing(false);
    }

    private void onTransactionsError(Boolean startLoadingIcon, Exception e) {
        if (AppConfig.DEBUG) e.printStackTrace();

        // Only a load that asked for the dialog closes it here.
        if (loadingDialog.isShowing() && startLoadingIcon && isAdded()) loadingDialog.dismiss();

        new ExceptionActionHandler(e, dashboard).performAction();
        // Stops the refresh wave on failure as well as success, so the gesture can be repeated.
        if (mWaveSwipeRefreshLayout.isRefreshing()) mWaveSwipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Builds a title-less dialog on a transparent background whose from and to fields both start
     * at today's date in dd/MM/yyyy; tapping a field opens a date picker that writes into it.
     */
    public final void showFilterDialog() {
        final Dialog dialog = new Dialog(dashboard);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(R.layout.modal_filter_transactions_by_date);
        // Outside taps don't close it; only cancel or a valid apply does.
        dialog.setCanceledOnTouchOutside(false);

        final TextView fromTxt = (TextView) dialog.findViewById(R.id.from);
        final TextView toTxt = (TextView) dialog.findViewById(R.id.to);
        final TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        final TextView apply = (TextView) dialog.findViewById(R.id.filter);

        fromTxt.setText(AppHelper.formatCurrentDate("dd/MM/yyyy"));
        toTxt.setText(AppHelper.formatCurrentDate("dd/MM/yyyy"));

        fromTxt.setOnClickListener(v -> onFromDateClick(fromTxt, v));
        toTxt.setOnClickListener(v -> onToDateClick(toTxt, v));
        apply.setOnClickListener(v -> onApplyFilter(fromTxt, dialog, toTxt, v));
        cancel.setOnClickListener(v -> closeDialog(dialog, v));

        dialog.show();
    }

    public static void closeDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private void onApplyFilter(TextView fromTxt, Dialog dialog, TextView toTxt, View v) {
        // An empty field keeps the dialog open and shows an error instead of fetching.
        if (fromTxt.getText().toString().equals("") || toTxt.getText().toString().equals("")) {
            ModalDialogs.showInfo(dashboard, getString(R.string.error), getString(R.string.error_filter));
        } else {
            dialog.dismiss();
            String fromDate = null;
            String toDate = null;
            // dd/MM/yyyy text is rewritten as yyyy-MM-dd; if fromDate fails to parse, toDate is
            // never tried, so both stay null and the fetch still runs.
            try {
                fromDate = AppHelper.convertDate(fromTxt.getText().toString(), "dd/MM/yyyy", "yyyy-MM-dd");
                toDate = AppHelper.convertDate(toTxt.getText().toString(), "dd/MM/yyyy", "yyyy-MM-dd");
            } catch (ParseException e) {
                if (AppConfig.DEBUG) e.printStackTrace();
            }

            // Filtering fetches with the loading dialog and leaves pageLimit unchanged.
            fetchTransactions(fromDate, toDate, true);
        }
    }

    private void onToDateClick(TextView toTxt, View v) {
        ModalDialogs.showDatePicker(dashboard, getString(R.string.filter_by_date), toTxt);
    }

    private void onFromDateClick(TextView fromTxt, View v) {
        ModalDialogs.showDatePicker(dashboard, getString(R.string.filter_by_date), fromTxt);
    }
}
