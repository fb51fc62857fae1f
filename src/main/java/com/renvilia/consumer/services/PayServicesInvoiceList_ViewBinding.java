/*
 * Attaches a PayServicesInvoiceList to its layout. It looks up the refresh layout, the list and
 * the empty-message view by id, and routes clicks on the back view to back(). unbind clears those
 * three fields.
 */
package com.renvilia.consumer.services;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import jp.co.recruit_lifestyle.android.widget.WaveSwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayServicesInvoiceList_ViewBinding implements Unbinder {
    private PayServicesInvoiceList target;

    public PayServicesInvoiceList_ViewBinding(final PayServicesInvoiceList target, View source) {
        this.target = target;

        // These lookups throw if main_swipe, listInvoices or emptyList is missing or has another
        // type, so the invoice layout must provide all three.
        target.mWaveSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.main_swipe, "field 'mWaveSwipeRefreshLayout'", WaveSwipeRefreshLayout.class);
        target.listInvoices = Utils.findRequiredViewAsType(source, R.id.listInvoices, "field 'listInvoices'", ListView.class);
        target.emptyList = Utils.findRequiredViewAsType(source, R.id.emptyList, "field 'emptyList'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        PayServicesInvoiceList target = this.target;
        // A second unbind throws here, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWaveSwipeRefreshLayout = null;
        target.listInvoices = null;
        target.emptyList = null;
    }
}
