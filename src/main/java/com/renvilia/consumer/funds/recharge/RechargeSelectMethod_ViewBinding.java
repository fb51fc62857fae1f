/*
 * Attaches debounced click listeners for back, cash, creditCard and electronicTransfer to the
 * matching RechargeSelectMethod methods; no fields are bound.
 */
package com.renvilia.consumer.funds.recharge;

import android.view.View;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RechargeSelectMethod_ViewBinding implements Unbinder {

    public RechargeSelectMethod_ViewBinding(final RechargeSelectMethod target, View source) {
        // findRequiredView fails while the binding is built if the inflated view lacks this id, so
        // all four ids must exist in the layout.
        Utils.findRequiredView(source, R.id.back, "method 'back'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.back();
            }

        });

        // A click that arrives before the previous click's re-enable step has run is dropped, so a
        // quick double tap on cash starts one map activity.
        Utils.findRequiredView(source, R.id.cash, "method 'cash'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.cash();
            }

        });

        Utils.findRequiredView(source, R.id.creditCard, "method 'creditCard'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.creditCard();
            }

        });

        Utils.findRequiredView(source, R.id.electronicTransfer, "method 'electronicTransfer'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.electronicTransfer();
            }

        });

    }

    /**
     * Empty: the four listeners stay attached after unbind.
     */
    @Override
    public void unbind() {}
    
}
