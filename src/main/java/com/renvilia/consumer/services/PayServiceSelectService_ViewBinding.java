/*
 * Connects PayServiceSelectService to its inflated layout. The constructor looks up the two
 * spinners and the contract field by id and assigns them to the fragment's public fields, then
 * attaches click listeners that call next() and back().
 */
package com.renvilia.consumer.services;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;

import com.andreabaccega.widget.FormEditText;
import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayServiceSelectService_ViewBinding implements Unbinder {

  public PayServiceSelectService_ViewBinding(final PayServiceSelectService target, View source) {
    // Required lookups: the constructor throws if an id is absent or its view is not of the stated
    // class.
    target.servicesSpinner = Utils.findRequiredViewAsType(source, R.id.servicesSpinner, "field 'servicesSpinner'", Spinner.class);
    target.billersSpinner = Utils.findRequiredViewAsType(source, R.id.billersSpinner, "field 'billersSpinner'", Spinner.class);
    target.contractNumber = Utils.findRequiredViewAsType(source, R.id.contractNumber, "field 'contractNumber'", FormEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.next, "method 'next'");
    // The debouncing listener drops rapid repeat taps on next.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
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
