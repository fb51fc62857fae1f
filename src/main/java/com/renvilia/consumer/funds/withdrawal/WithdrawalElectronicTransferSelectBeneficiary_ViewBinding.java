package com.renvilia.consumer.funds.withdrawal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import binding.ClickAction;
import binding.ViewFinder;

/**
 * Binds the list container and the empty-state text, and routes the back and add clicks. The rows'
 * own clicks are set in renderPayees, not here.
 */
public class WithdrawalElectronicTransferSelectBeneficiary_ViewBinding implements Unbinder {
  public WithdrawalElectronicTransferSelectBeneficiary_ViewBinding(final WithdrawalElectronicTransferSelectBeneficiary target,
      View source) {
    target.beneficiaryList = ViewFinder.findViewAsType(source, R.id.beneficiaryList, "field 'beneficiaryList'", LinearLayout.class);
    target.emptyList = ViewFinder.findViewAsType(source, R.id.emptyList, "field 'emptyList'", TextView.class);
    View view;
    view = ViewFinder.findView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new ClickAction() {
      @Override
      public void onViewClicked(View v) {
        target.back();
      }
    });
    view = ViewFinder.findView(source, R.id.addBeneficiary, "method 'addBeneficiary'");
    view.setOnClickListener(new ClickAction() {
      @Override
      public void onViewClicked(View v) {
        target.addBeneficiary();
      }
    });
  }
}
