/*
 * Attaches a PayServicesList to the shared invoice-list layout. It looks up the refresh layout,
 * the list, the title and the empty-message view, and routes clicks on the back view to back().
 * unbind clears those four fields.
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

public class PayServicesList_ViewBinding implements Unbinder {
    private PayServicesList target;

    public PayServicesList_ViewBinding(final PayServicesList target, View source) {
        this.target = target;

        // Besides the three views the invoice screen needs, this also requires title, so the
        // shared layout must contain main_swipe, listInvoices, title and emptyList.
        target.mWaveSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.main_swipe, "field 'mWaveSwipeRefreshLayout'", WaveSwipeRefreshLayout.class);
        target.listInvoices = Utils.findRequiredViewAsType(source, R.id.listInvoices, "field 'listInvoices'", ListView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.emptyList = Utils.findRequiredViewAsType(source, R.id.emptyList, "field 'emptyList'", TextView.class);

        View view;
        // back is the only click wiring here; row taps are set up by the fragment itself in
        // onCreateView.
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
        PayServicesList target = this.target;
        // A second unbind throws here, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWaveSwipeRefreshLayout = null;
        target.listInvoices = null;
        target.title = null;
        target.emptyList = null;
    }
}
