/*
 * Shows the stored consumer's card payments in a paged list inside the Dashboard host.
 * fetchTransactions sends a filtered request, onTransactionsResponse keeps only CARD_PAYMENT
 * entries in allTransactions, and showItems copies the first displayLimit of them into
 * visibleTransactions and a fresh adapter. Tapping the footer row raises displayLimit by ten, and
 * hideFooterIfDone removes the footer once everything fits; ensureFooter puts it back on reset.
 * Pull-to-refresh and the date filter both clear allTransactions and fetch again, and
 * requestGeneration lets only the newest request's reply reach the list. onCreate must run before
 * onCreateView, which reads host and loadingDialog.
 */
package com.renvilia.consumer.resetCards;

import androidx.core.content.ContextCompat;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvatro.reset.entities.Transaction;
import com.selvatro.reset.entities.TransactionsFilters;
import com.selvatro.reset.useCase.consumerTransactions.TransactionsConsumerUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.transactions.TransactionsInfo;

import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import app.consumer.AppHelper;
import app.consumer.LoadingDialog;

import jp.co.recruit_lifestyle.android.widget.WaveSwipeRefreshLayout;

import ui.adapters.TransactionListAdapter;

import config.AppConfig;

import base.BaseFragment;

import app.session.ConsumerProfileStorage;

import app.dialogs.ModalDialogs;

public class ResetCardTransactionsList extends BaseFragment implements WaveSwipeRefreshLayout.OnRefreshListener {
    /**
     * The activity this fragment is attached to, cast in onCreate. It is the context for dialogs,
     * the adapter and the profile store, and it switches fragments.
     */
    public Dashboard host;
    /**
     * Sent as the amount bounds on every request, together with maxAmount; nothing in this class
     * changes either value.
     */
    public String minAmount = "0";
    public String maxAmount = "1000";
    /**
     * Card payments gathered from replies. Each reply appends to this list rather than replacing
     * it, so every path that refetches clears it first.
     */
    public List<Transaction> allTransactions = new ArrayList<>();
    /**
     * The prefix of allTransactions currently held by the adapter; showItems rebuilds it.
     */
    public List<Transaction> visibleTransactions = new ArrayList<>();
    @BindView(R.id.listTransactions)
    public ListView listTransactions;
    @BindView(R.id.main_swipe)
    public WaveSwipeRefreshLayout mWaveSwipeRefreshLayout;

    /**
     * Number of rows showItems copies. It starts at 10 and grows by 10 per footer tap, e.g. 10,
     * 20, 30.
     */
    public Integer displayLimit = 10;
    public LoadingDialog loadingDialog;
    public View footerView;
    /**
     * Counter stamped on each request. A reply is applied only if its stamp still equals this
     * value.
     */
    private int requestGeneration = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transactions, parent, false);
        ButterKnife.bind(this, view);

        mWaveSwipeRefreshLayout.setColorSchemeColors(Color.BLACK, Color.BLACK);
        mWaveSwipeRefreshLayout.setOnRefreshListener(this);
        mWaveSwipeRefreshLayout.setWaveColor(ContextCompat.getColor(host, R.color.button_primary));

        // Starts the first load with null dates and with the loading dialog shown.
        fetchTransactions(null, null, true);

        LayoutInflater inflaterFooter = (LayoutInflater) host.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = inflaterFooter.inflate(R.layout.item_button_end_list, null, false);
        // The footer is attached only when the list has none, so repeated calls never stack a
        // second footer.
        ensureFooter();
        footerView.setOnClickListener(v -> loadMore(v));
        // Row clicks open the detail screen, while the footer pages through its own click
        // listener.
        listTransactions.setOnItemClickListener((parent1, view1, position, id) -> openTransactionDetail(parent1, view1, position, id));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets paging and both lists so the next view starts again from the first page.
        displayLimit = 10;
        ensureFooter();
        allTransactions = new ArrayList<>();
        visibleTransactions = new ArrayList<>();
    }

    public final void ensureFooter() {
        if (listTransactions.getFooterViewsCount() == 0) {
            listTransactions.addFooterView(footerView);
        }
    }

    private void openTransactionDetail(AdapterView<?> parent, View view, int position, long id) {
        Bundle data = new Bundle();
        // The item comes from the adapter that showItems last set, so the position maps into
        // visibleTransactions. The Serializable cast throws if Transaction does not implement it.
        Object obj = parent.getAdapter().getItem(position);
        data.putSerializable("transaction", (Serializable) obj);
        data.putBoolean("home", true);
        host.showFragmentWithArgs(TransactionsInfo.class, data);
    }

    private void loadMore(View view) {

        displayLimit += 10;
        // The footer goes once the limit reaches the count, so with exactly 20 items it goes at
        // limit 20.
        hideFooterIfDone();
        // Rebuilds the list from index 0 with the raised limit.
        showItems(displayLimit);

    }

    public final void hideFooterIfDone() {
        // Compares against the full card-payment count, not the visible count. For example, 25
        // payments keep the footer at limits 10 and 20 and drop it at 30.
        if (displayLimit >= allTransactions.size()) {
            listTransactions.removeFooterView(footerView);
        }
    }

    public final void showItems(Integer limit) {
        visibleTransactions = new ArrayList<>();
        // Indices past the end are skipped, so a limit above the size simply shows every item.
        for (int i = 0; i < limit; i++) {
            if (i < allTransactions.size())
                visibleTransactions.add(allTransactions.get(i));
        }
        TransactionListAdapter adapterTransactions = new TransactionListAdapter(host, visibleTransactions);
        listTransactions.setAdapter(adapterTransactions);
        // keep the newly loaded page in view
        if (visibleTransactions.size() > 10) {
            // With 20 rows the selection is index 9, the last row of the previous page, so the new
            // rows start just below it.
            listTransactions.setSelection(visibleTransactions.size() - 11);
        }
    }

    public final void fetchTransactions(String start, String end, Boolean onResponseDismiss) {
        // Refresh passes false and relies on the wave indicator. isAdded keeps the dialog off a
        // detached fragment.
        if (onResponseDismiss && isAdded()) {
            loadingDialog.show();
        }
        TransactionsConsumerUseCase transactionsConsumerUseCase = new TransactionsConsumerUseCase(AppConfig.endpoints.transactionsConsumerEndpoint);
        String userId = String.valueOf(new ConsumerProfileStorage(host).getConsumer().userId);
        TransactionsConsumerUseCase.Request transactionsConsumerRequest = new TransactionsConsumerUseCase.Request(new TransactionsFilters(userId, start, end, maxAmount, minAmount));
        // Pre-incremented so this request holds the newest number. If a refresh starts request 2
        // while request 1 is pending, request 1's reply only dismisses the dialog.
        final int generation = ++requestGeneration;
        new UseCaseExecutor<TransactionsConsumerUseCase.Response>(transactionsConsumerUseCase, response -> {
            if (generation == requestGeneration) {
                onTransactionsResponse(response);
            } else if (loadingDialog.isShowing() && onResponseDismiss && isAdded()) {
                loadingDialog.dismiss();
            }
        }, e -> onRequestError(onResponseDismiss, e)).execute(transactionsConsumerRequest);
    }

    private void onTransactionsResponse(TransactionsConsumerUseCase.Response response) {
        // Dismissed whenever it is showing, regardless of the flag used to show it.
        if (loadingDialog.isShowing() && isAdded()) {
            loadingDialog.dismiss();
        }
        // only card payments are listed here
        for (Transaction transaction : response.transactionList) {
            if ("CARD_PAYMENT".equals(transaction.type))
                allTransactions.add(transaction);
        }
        // Redraws from the start with the current limit. A date filter does not reset the limit,
        // so it keeps whatever limit was in effect.
        showItems(displayLimit);
        // Up to 10 card payments removes the footer at once.
        hideFooterIfDone();
        // Stops the wave animation if a pull-to-refresh started this fetch.
        if (mWaveSwipeRefreshLayout.isRefreshing())
            mWaveSwipeRefreshLayout.setRefreshing(false);

    }

    private void onRequestError(Boolean onResponseDismiss, Exception e) {
        if (AppConfig.DEBUG) e.printStackTrace();
        if (loadingDialog.isShowing() && onResponseDismiss && isAdded()) {
            loadingDialog.dismiss();
        }
        ExceptionActionHandler requestExceptionActionHandler = new ExceptionActionHandler(e, host);
        requestExceptionActionHandler.performAction();
        if (mWaveSwipeRefreshLayout.isRefreshing())
            mWaveSwipeRefreshLayout.setRefreshing(false);

    }

    @OnClick(R.id.filter)
    public void filter() {
        showDateFilterDialog();
    }

    /**
     * Both fields start at today's date in dd/MM/yyyy, the input pattern convertDate is given
     * below.
     */
    public final void showDateFilterDialog() {
        final Dialog dialog = new Dialog(host);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Outside taps leave the dialog open; cancel or a confirmed filter closes it.
        dialog.setContentView(R.layout.modal_filter_transactions_by_date);dialog.setCanceledOnTouchOutside(false);
        TextView from = dialog.findViewById(R.id.from);
        TextView to = dialog.findViewById(R.id.to);

        TextView cancel = dialog.findViewById(R.id.cancel);
        TextView filter = dialog.findViewById(R.id.filter);

        from.setText(AppHelper.formatCurrentDate("dd/MM/yyyy"));
        to.setText(AppHelper.formatCurrentDate("dd/MM/yyyy"));

        // Each date field opens the same picker and passes itself as the target view.
        from.setOnClickListener(v -> onFromDateClick(from, v));
        to.setOnClickListener(v -> onToDateClick(to, v));
        filter.setOnClickListener(v -> onFilterConfirmed(from, dialog, to, v));
        cancel.setOnClickListener(v -> dismissDialog(dialog, v));

        dialog.show();
    }

    private void onFromDateClick(TextView textView, View tappedView) {
        ModalDialogs.showDatePicker(host, getString(R.string.filter_by_date), textView);
    }

    private void onToDateClick(TextView textView, View tappedView) {
        ModalDialogs.showDatePicker(host, getString(R.string.filter_by_date), textView);
    }

    /**
     * from1 is the start field and from is the end field, as passed by showDateFilterDialog; both
     * must be non-empty.
     */
    private void onFilterConfirmed(TextView from1, Dialog dialog, TextView from, View tappedView) {
        if (!from1.getText().toString().equals("") && !from.getText().toString().equals("")) {
            dialog.dismiss();
            String start = null;
            String end = null;
            try {
                start = AppHelper.convertDate(from1.getText().toString(), "dd/MM/yyyy", "yyyy-MM-dd");
                end = AppHelper.convertDate(from.getText().toString(), "dd/MM/yyyy", "yyyy-MM-dd");
            } catch (ParseException e) {
                if (AppConfig.DEBUG) e.printStackTrace();
            }
            // Cleared because replies append, while displayLimit and the footer are left as they
            // were.
            allTransactions = new ArrayList<>();
            fetchTransactions(start, end, true);
        } else {
            ModalDialogs.showInfo(host, getString(R.string.error), getString(R.string.error_filter));
        }
    }

    public static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity must be a Dashboard or this cast throws. Both fields are set here because
        // onCreateView uses them.
        host = (Dashboard) getActivity();
        loadingDialog = new LoadingDialog(host);
    }

    @Override
    public void onRefresh() {
        reloadTransactions();
    }

    public final void reloadTransactions() {
        displayLimit = 10;
        ensureFooter();
        allTransactions = new ArrayList<>();
        visibleTransactions = new ArrayList<>();
        // Uses null dates, so a refresh drops any active date filter, and passes false because the
        // refresh wave already shows progress.
        fetchTransactions(null, null, false);
    }

    @Override
    public void goBack() {
        Bundle data = new Bundle();
        data.putBoolean("resetPin", false);
        host.showFragmentWithArgs(ResetCardsHome.class, data);
    }

    @OnClick(R.id.back)
    public void back() {
        goBack();
    }
}
