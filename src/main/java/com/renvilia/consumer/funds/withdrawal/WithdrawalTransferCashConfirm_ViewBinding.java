/*
 * Binds the confirmation fragment's four TextView fields from its layout and routes clicks on the
 * transfer, cancel and back views to the methods of the same names. Every lookup is required, so a
 * missing id fails at bind time. The debouncing listeners ignore a second tap that arrives right
 * after the first. This matters most for transfer, because each call to transfer() builds and
 * submits a new request.
 */
package com.renvilia.consumer.funds.withdrawal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.consumer.R;

public class WithdrawalTransferCashConfirm_ViewBinding implements Unbinder {

    public WithdrawalTransferCashConfirm_ViewBinding(final WithdrawalTransferCashConfirm target, View source) {

        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);

        target.amountFee = Utils.findRequiredViewAsType(source, R.id.amountFee, "field 'amountFee'", TextView.class);

        target.amountTotal = Utils.findRequiredViewAsType(source, R.id.amountTotal, "field 'amountTotal'", TextView.class);

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);

        View view;

        view = Utils.findRequiredView(source, R.id.transfer, "method 'transfer'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.transfer();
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
