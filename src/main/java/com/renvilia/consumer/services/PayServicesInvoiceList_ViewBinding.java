package com.renvilia.consumer.services;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import jp.co.recruit_lifestyle.android.widget.WaveSwipeRefreshLayout;

import binding.ClickAction;
import binding.ViewFinder;

/**
 * Binds the list, swipe layout and empty-text view of PayServicesInvoiceList, and its back click.
 */
public class PayServicesInvoiceList_ViewBinding implements Unbinder {
    private PayServicesInvoiceList target;

    public PayServicesInvoiceList_ViewBinding(final PayServicesInvoiceList target, View source) {
        this.target = target;

        target.mWaveSwipeRefreshLayout = ViewFinder.findRequiredViewAsType(source, R.id.main_swipe, "field 'mWaveSwipeRefreshLayout'", WaveSwipeRefreshLayout.class);
        target.listInvoices = ViewFinder.findRequiredViewAsType(source, R.id.listInvoices, "field 'listInvoices'", ListView.class);
        target.emptyList = ViewFinder.findRequiredViewAsType(source, R.id.emptyList, "field 'emptyList'", TextView.class);

        View view;
        // The back view is wired for clicks only and is not stored.
        view = ViewFinder.findRequiredView(source, R.id.back, "method 'back'");
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        PayServicesInvoiceList target = this.target;
        // A second unbind throws. All three fields are nulled so the fragment holds no views
        // afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWaveSwipeRefreshLayout = null;
        target.listInvoices = null;
        target.emptyList = null;
    }
}
