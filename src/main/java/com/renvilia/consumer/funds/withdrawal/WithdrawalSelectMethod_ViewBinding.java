/*
 * Connects the four buttons in WithdrawalSelectMethod's layout (back, cash, electronicCash and
 * electronicTransfer) to the fragment's methods of the same names; no fields are bound, only click
 * handlers.
 */
package com.renvilia.consumer.funds.withdrawal;

import android.view.View;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawalSelectMethod_ViewBinding implements Unbinder {
    public WithdrawalSelectMethod_ViewBinding(final WithdrawalSelectMethod target, View source) {

        // One local is reused for each lookup; findRequiredView throws if the id is missing, so
        // all four buttons must be present in the layout.
        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        // Each listener is debounced, so a rapid second tap on another option is dropped while the
        // first is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.cash, "method 'cash'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cash();
            }
        });
        view = Utils.findRequiredView(source, R.id.electronicCash, "method 'electronicCash'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.electronicCash();
            }
        });
        view = Utils.findRequiredView(source, R.id.electronicTransfer, "method 'electronicTransfer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.electronicTransfer();
            }
        });
    }

    /**
     * Empty, so nothing is released on unbind.
     */
    @Override
    public void unbind() {
    }
}
