/*
 * Wires a RechargeWithElectronicTransfer screen to its layout. The constructor looks up three
 * TextViews by id and assigns them to the target's fields, then attaches click listeners that call
 * the target's close and back methods. A lookup fails with an error naming the field or method
 * when the layout lacks the id or the view has another type.
 */
package com.renvilia.consumer.funds.recharge;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RechargeWithElectronicTransfer_ViewBinding implements Unbinder {
  public RechargeWithElectronicTransfer_ViewBinding(final RechargeWithElectronicTransfer target,
      View source) {
    target.accountType = Utils.findRequiredViewAsType(source, R.id.accountType, "field 'accountType'", TextView.class);
    target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", TextView.class);
    target.accountNumber = Utils.findRequiredViewAsType(source, R.id.accountNumber, "field 'accountNumber'", TextView.class);
    View view;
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

    @Override
    public void unbind() {
    }
}
