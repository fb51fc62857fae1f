/*
 * Connects a RechargeWithCreditCardSetAmount to its inflated layout. The constructor looks up
 * three views by id and stores them in the target's public fields, then attaches click listeners
 * that call next, cancel and back. Each lookup fails if the layout lacks the id, and the
 * debouncing listeners drop taps that arrive in quick succession. unbind does nothing, so the
 * fields and listeners stay as set.
 */
package com.renvilia.consumer.funds.recharge;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.andreabaccega.widget.FormEditText;
import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RechargeWithCreditCardSetAmount_ViewBinding implements Unbinder {
    public RechargeWithCreditCardSetAmount_ViewBinding(RechargeWithCreditCardSetAmount target, View source) {
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", FormEditText.class);
        target.amountFee = Utils.findRequiredViewAsType(source, R.id.amountFee, "field 'amountFee'", TextView.class);
        target.amountTotal = Utils.findRequiredViewAsType(source, R.id.amountTotal, "field 'amountTotal'", TextView.class);

        // One local is reused for each clickable view because only its listener is kept.
        View view;
        view = Utils.findRequiredView(source, R.id.next, "method 'next'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.next();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
