/*
 * Connects a WithdrawalElectronicTransferSelectBeneficiary fragment to its view. The
 * beneficiaryList LinearLayout and the emptyList TextView are found by id and assigned, and the
 * back and addBeneficiary views get debouncing click listeners that call the matching fragment
 * methods. A missing id or a wrong view type throws, with the quoted name in the message.
 */
package com.renvilia.consumer.funds.withdrawal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawalElectronicTransferSelectBeneficiary_ViewBinding implements Unbinder {
  public WithdrawalElectronicTransferSelectBeneficiary_ViewBinding(final WithdrawalElectronicTransferSelectBeneficiary target,
      View source) {
    target.beneficiaryList = Utils.findRequiredViewAsType(source, R.id.beneficiaryList, "field 'beneficiaryList'", LinearLayout.class);
    target.emptyList = Utils.findRequiredViewAsType(source, R.id.emptyList, "field 'emptyList'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.addBeneficiary, "method 'addBeneficiary'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addBeneficiary();
      }
    });
  }

    @Override
    public void unbind() {
    }
}
