/*
 * Wires WithdrawalElectronicTransferSuccess to its inflated layout. The constructor assigns each
 * bound TextView and the LinearLayout by id, then gives the share, close and back views click
 * listeners that call the fragment's methods of the same name.
 */
package com.renvilia.consumer.funds.withdrawal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawalElectronicTransferSuccess_ViewBinding implements Unbinder {
    public WithdrawalElectronicTransferSuccess_ViewBinding(final WithdrawalElectronicTransferSuccess target, View source) {
        // findRequiredViewAsType throws if the id is absent from the layout or the view is of
        // another type; the quoted string names the field in that error.
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.calculateAmountStr = Utils.findRequiredViewAsType(source, R.id.calculateAmountStr, "field 'calculateAmountStr'", TextView.class);
        target.transferId = Utils.findRequiredViewAsType(source, R.id.transferId, "field 'transferId'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", TextView.class);
        target.accountNumber = Utils.findRequiredViewAsType(source, R.id.accountNumber, "field 'accountNumber'", TextView.class);
        target.amountStr = Utils.findRequiredViewAsType(source, R.id.amountStr, "field 'amountStr'", TextView.class);
        target.amountFeeStr = Utils.findRequiredViewAsType(source, R.id.amountFeeStr, "field 'amountFeeStr'", TextView.class);
        target.descriptionStr = Utils.findRequiredViewAsType(source, R.id.descriptionStr, "field 'descriptionStr'", TextView.class);
        target.imageShareLayout = Utils.findRequiredViewAsType(source, R.id.imageShareLayout, "field 'imageShareLayout'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.share, "method 'share'");
        // DebouncingOnClickListener ignores further clicks on any bound view until the main thread
        // has handled the first, so a quick double tap does not run share twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share();
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "method 'close'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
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

    /**
     * unbind does nothing, so the target's fields keep their views after it is called.
     */
    @Override
    public void unbind() {
    }
}
