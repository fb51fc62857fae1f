package com.renvilia.consumer.funds.withdrawal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import binding.ClickAction;
import binding.ViewFinder;

/**
 * Binds the seven text views of the confirm screen and routes the transfer and back clicks. Each
 * type passed must match the field's declared type.
 */
public class WithdrawalElectronicTransferConfirm_ViewBinding implements Unbinder {
  public WithdrawalElectronicTransferConfirm_ViewBinding(final WithdrawalElectronicTransferConfirm target,
      View source) {
    target.calculateAmountStr = ViewFinder.findViewAsType(source, R.id.calculateAmountStr, "field 'calculateAmountStr'", TextView.class);
    target.name = ViewFinder.findViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.bank = ViewFinder.findViewAsType(source, R.id.bank, "field 'bank'", TextView.class);
    target.accountNumber = ViewFinder.findViewAsType(source, R.id.accountNumber, "field 'accountNumber'", TextView.class);
    target.amountStr = ViewFinder.findViewAsType(source, R.id.amountStr, "field 'amountStr'", TextView.class);
    target.amountFeeStr = ViewFinder.findViewAsType(source, R.id.amountFeeStr, "field 'amountFeeStr'", TextView.class);
    target.descriptionStr = ViewFinder.findViewAsType(source, R.id.descriptionStr, "field 'descriptionStr'", TextView.class);
    View view;
    // Every tap calls transfer(), which builds and runs a new request each time.
    view = ViewFinder.findView(source, R.id.transfer, "method 'transfer'");
    view.setOnClickListener(new ClickAction() {
      @Override
      public void onViewClicked(View v) {
        target.transfer();
      }
    });
    view = ViewFinder.findView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new ClickAction() {
      @Override
      public void onViewClicked(View v) {
        target.back();
      }
    });
  }
}
