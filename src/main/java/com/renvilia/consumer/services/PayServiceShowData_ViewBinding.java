/*
 * Binds PayServiceShowData's thirteen views to its public fields by id, then wires the next and
 * back buttons to the fragment's methods through debouncing click listeners, all in the
 * constructor.
 */
package com.renvilia.consumer.services;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;

import com.andreabaccega.widget.FormEditText;
import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayServiceShowData_ViewBinding implements Unbinder {

  public PayServiceShowData_ViewBinding(final PayServiceShowData target, View source) {
    // Each lookup is required: a missing id, or a view of a different class, makes the constructor
    // throw. The layout must therefore supply every one of these views with a matching type.
    target.serviceTitle = Utils.findRequiredViewAsType(source, R.id.serviceTitle, "field 'serviceTitle'", TextView.class);
    target.ownerName = Utils.findRequiredViewAsType(source, R.id.ownerName, "field 'ownerName'", TextView.class);
    target.amountToPayMinLayout = Utils.findRequiredViewAsType(source, R.id.amountToPayMinLayout, "field 'amountToPayMinLayout'", LinearLayout.class);
    target.amountToPay = Utils.findRequiredViewAsType(source, R.id.amountToPay, "field 'amountToPay'", TextView.class);
    target.amountToPayMin = Utils.findRequiredViewAsType(source, R.id.amountToPayMin, "field 'amountToPayMin'", TextView.class);
    target.dateLimit = Utils.findRequiredViewAsType(source, R.id.dateLimit, "field 'dateLimit'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.myRadioGroup = Utils.findRequiredViewAsType(source, R.id.myRadioGroup, "field 'myRadioGroup'", RadioGroup.class);
    target.payTotal = Utils.findRequiredViewAsType(source, R.id.payTotal, "field 'payTotal'", RadioButton.class);
    target.payMin = Utils.findRequiredViewAsType(source, R.id.payMin, "field 'payMin'", RadioButton.class);
    target.addService = Utils.findRequiredViewAsType(source, R.id.addService, "field 'addService'", Switch.class);
    target.alias = Utils.findRequiredViewAsType(source, R.id.alias, "field 'alias'", FormEditText.class);
    target.aliasLayout = Utils.findRequiredViewAsType(source, R.id.aliasLayout, "field 'aliasLayout'", LinearLayout.class);
    // One local is reused for both buttons; each listener captures the final target, not this
    // variable.
    View view;
    view = Utils.findRequiredView(source, R.id.next, "method 'next'");
    // Quick repeat taps on next are dropped by the debouncing listener instead of each one running
    // the funds check and the payment submission.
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

  /**
   * Does nothing, so the fields and listeners set in the constructor remain after unbinding.
   */
  @Override
  public void unbind() {
  }

}
