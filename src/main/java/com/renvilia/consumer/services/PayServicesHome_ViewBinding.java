/*
 * Binds a PayServicesHome to its layout. It finds the spinner and the pay button by id and routes
 * clicks on five views to the fragment methods of the same names. unbind clears only the two view
 * fields.
 */
package com.renvilia.consumer.services;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayServicesHome_ViewBinding implements Unbinder {
    private PayServicesHome target;

    public PayServicesHome_ViewBinding(final PayServicesHome target, View source) {
        this.target = target;

        target.servicesSpinner = Utils.findRequiredViewAsType(source, R.id.servicesSpinner, "field 'servicesSpinner'", Spinner.class);

        View view;
        // payServices is both a field and a click target, so a single lookup serves both: castView
        // checks the type, and the same view gets the listener that calls payServices().
        view = Utils.findRequiredView(source, R.id.payServices, "field 'payServices' and method 'payServices'");
        target.payServices = Utils.castView(view, R.id.payServices, "field 'payServices'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.payServices();
            }
        });
        // servicesList, invoiceList, addService and back are click-only views. Each lookup throws
        // if the layout lacks the view, and each listener simply forwards to the fragment method
        // with the same name.
        view = Utils.findRequiredView(source, R.id.servicesList, "method 'servicesList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.servicesList();
            }
        });
        view = Utils.findRequiredView(source, R.id.invoiceList, "method 'invoiceList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.invoiceList();
            }
        });
        view = Utils.findRequiredView(source, R.id.addService, "method 'addService'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addService();
            }
        });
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
        PayServicesHome target = this.target;
        // A second unbind throws here, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the two view fields are cleared; the click listeners set in the constructor stay on
        // their views.
        target.servicesSpinner = null;
        target.payServices = null;
    }
}
