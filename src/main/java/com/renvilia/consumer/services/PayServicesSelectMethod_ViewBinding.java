/*
 * Connects four views in the inflated select-method layout to PayServicesSelectMethod handlers by
 * id: servicesHome, remittances, servicesWeb and back. The constructor runs when onCreateView
 * calls ButterKnife.bind. Each lookup fails if its id is missing, and the quoted method name
 * appears in the error message.
 */
package com.renvilia.consumer.services;

import android.view.View;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayServicesSelectMethod_ViewBinding implements Unbinder {
    public PayServicesSelectMethod_ViewBinding(final PayServicesSelectMethod l, View view) {
        // DebouncingOnClickListener ignores a click arriving right after another, so a double tap
        // navigates once.
        Utils.findRequiredView(view, R.id.servicesHome, "method 'servicesHome'").setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) { l.servicesHome(); }
        });

        Utils.findRequiredView(view, R.id.remittances, "method 'remittances'").setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) { l.remittances(); }
        });

        Utils.findRequiredView(view, R.id.servicesWeb, "method 'servicesWeb'").setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) { l.servicesWeb(); }
        });

        Utils.findRequiredView(view, R.id.back, "method 'back'").setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) { l.back(); }
        });
    }

    /**
     * The binding keeps no fields, so there is nothing to release.
     */
    @Override
    public void unbind() {
    }
}
