/*
 * Binds ResetCardTransactionsList's swipe layout and list to its fields by id. It also wires the
 * back and filter views to the fragment's back and filter methods through debounced click
 * listeners.
 */
package com.renvilia.consumer.resetCards;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.consumer.R;

import jp.co.recruit_lifestyle.android.widget.WaveSwipeRefreshLayout;

public class ResetCardTransactionsList_ViewBinding implements Unbinder {
    public ResetCardTransactionsList_ViewBinding(final ResetCardTransactionsList target, View view) {
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mWaveSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.main_swipe, "field 'mWaveSwipeRefreshLayout'", WaveSwipeRefreshLayout.class);
        target.listTransactions = Utils.findRequiredViewAsType(view, R.id.listTransactions, "field 'listTransactions'", ListView.class);
        Utils.findRequiredView(view, R.id.back, "method 'back'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        Utils.findRequiredView(view, R.id.filter, "method 'filter'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.filter();
            }
        });
    }

    /**
     * Empty, so unbinding leaves the fields and listeners in place.
     */
    @Override
    public void unbind() {
    }
}
