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

import s1.b_2;
import s1.c_2;

/**
 * Binds thirteen views by id into the public fields of PayServiceShowData and routes next and back
 * clicks to it.
 */
public class PayServiceShowData_ViewBinding implements Unbinder {

  public PayServiceShowData_ViewBinding(final PayServiceShowData target, View source) {
    target.serviceTitle = c_2.c(source, R.id.serviceTitle, "field 'serviceTitle'", TextView.class);
    target.ownerName = c_2.c(source, R.id.ownerName, "field 'ownerName'", TextView.class);
    target.amountToPayMinLayout = c_2.c(source, R.id.amountToPayMinLayout, "field 'amountToPayMinLayout'", LinearLayout.class);
    target.amountToPay = c_2.c(source, R.id.amountToPay, "field 'amountToPay'", TextView.class);
    target.amountToPayMin = c_2.c(source, R.id.amountToPayMin, "field 'amountToPayMin'", TextView.class);
    target.dateLimit = c_2.c(source, R.id.dateLimit, "field 'dateLimit'", TextView.class);
    target.balance = c_2.c(source, R.id.balance, "field 'balance'", TextView.class);
    target.myRadioGroup = c_2.c(source, R.id.myRadioGroup, "field 'myRadioGroup'", RadioGroup.class);
    target.payTotal = c_2.c(source, R.id.payTotal, "field 'payTotal'", RadioButton.class);
    target.payMin = c_2.c(source, R.id.payMin, "field 'payMin'", RadioButton.class);
    target.addService = c_2.c(source, R.id.addService, "field 'addService'", Switch.class);
    target.alias = c_2.c(source, R.id.alias, "field 'alias'", FormEditText.class);
    target.aliasLayout = c_2.c(source, R.id.aliasLayout, "field 'aliasLayout'", LinearLayout.class);
    View view;
    view = c_2.b(source, R.id.next, "method 'next'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.next();
      }
    });
    view = c_2.b(source, R.id.back, "method 'back'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.back();
      }
    });
  }

  /**
   * Nothing is cleared, so the fragment's view references outlive unbinding.
   */
  @Override
  public void unbind() {
  }

}
