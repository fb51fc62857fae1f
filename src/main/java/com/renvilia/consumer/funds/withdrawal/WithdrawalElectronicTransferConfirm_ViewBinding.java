/*
 * Attaches a WithdrawalElectronicTransferConfirm fragment to its inflated view. Seven TextViews
 * are looked up by id and assigned to the fragment's public fields, and the transfer and back
 * views get debouncing click listeners that call transfer() and back(). A missing id or a view of
 * the wrong type makes the lookup throw, with the quoted field or method name in the message,
 * before the fragment reads any field.
 */
package com.renvilia.consumer.funds.withdrawal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawalElectronicTransferConfirm_ViewBinding implements Unbinder {
  public WithdrawalElectronicTransferConfirm_ViewBinding(final WithdrawalElectronicTransferConfirm target,
      View source) {
    target.calculateAmountStr = Utils.findRequiredViewAsType(source, R.id.calculateAmountStr, "field 'calculateAmountStr'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", TextView.class);
    target.accountNumber = Utils.findRequiredViewAsType(source, R.id.accountNumber, "field 'accountNumber'", TextView.class);
    target.amountStr = Utils.findRequiredViewAsType(source, R.id.amountStr, "field 'amountStr'", TextView.class);
    target.amountFeeStr = Utils.findRequiredViewAsType(source, R.id.amountFeeStr, "field 'amountFeeStr'", TextView.class);
    target.descriptionStr = Utils.findRequiredViewAsType(source, R.id.descriptionStr, "field 'descriptionStr'", TextView.class);
    View view;
    // The debouncing listener ignores a second click delivered before the main thread has handled
    // the first.
    view = Utils.findRequiredView(source, R.id.transfer, "method 'transfer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.transfer();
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
