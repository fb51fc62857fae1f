/*
 * Connects the withdrawal amount fragment to its inflated layout. It assigns the title, amount and
 * inputAmount views to the fragment's public fields and attaches click listeners that call
 * inputAmount(), next(), cancel() and back(). Every lookup is required, so a layout missing one of
 * these ids fails during binding rather than at first use. Each listener is a
 * DebouncingOnClickListener, which ignores a second click that arrives right after the first.
 */
package com.renvilia.consumer.funds.withdrawal;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.consumer.R;

public class WithdrawalTransferCashConcept_ViewBinding implements Unbinder {

    public WithdrawalTransferCashConcept_ViewBinding(final WithdrawalTransferCashConcept target, View source) {

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);

        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);

        View view;

        // One lookup serves two roles: the container is stored as the inputAmount field, and its
        // click opens the keyboard through the fragment.
        view = Utils.findRequiredView(source, R.id.inputAmount, "field 'inputAmount' and method 'inputAmount'");

        target.inputAmount = Utils.castView(view, R.id.inputAmount, "field 'inputAmount'", LinearLayout.class);

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.inputAmount();
            }
        });

        view = Utils.findRequiredView(source, R.id.next, "method 'next'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.next();
            }
        });

        view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });

        view = Utils.findRequiredView(source, R.id.back, "method 'back'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });

    }

    @Override
    public void unbind() {
    }
}
