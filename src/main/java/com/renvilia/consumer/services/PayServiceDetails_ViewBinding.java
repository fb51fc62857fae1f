/*
 * Connects PayServiceDetails to its inflated layout. The constructor assigns the provider, biller
 * and contract number TextViews and the alias FormEditText, then wires save and back to the
 * fragment's methods. A missing id or wrong view type makes the lookup throw, so the layout must
 * keep all these ids. Debounced listeners keep a double tap on save from starting two edit
 * requests at once.
 */
package com.renvilia.consumer.services;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.andreabaccega.widget.FormEditText;
import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayServiceDetails_ViewBinding implements Unbinder {
  public PayServiceDetails_ViewBinding(PayServiceDetails target, View view) {

    target.provider = Utils.findRequiredViewAsType(view, R.id.provider, "field 'provider'", TextView.class);
    target.biller = Utils.findRequiredViewAsType(view, R.id.biller, "field 'biller'", TextView.class);
    target.contractNumber = Utils.findRequiredViewAsType(view, R.id.contractNumber, "field 'contractNumber'", TextView.class);
    target.alias = Utils.findRequiredViewAsType(view, R.id.alias, "field 'alias'", FormEditText.class);

    Utils.findRequiredView(view, R.id.save, "method 'save'").setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.save();
          }
        });

    Utils.findRequiredView(view, R.id.back, "method 'back'").setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.back();
          }
        });
  }

  @Override
  public void unbind() {
  }
}
