/*
 * Wires RegisterSetMobile's layout to its public fields and click methods. Each required view is
 * looked up by id and cast to the field's type. The next and terms views then get debouncing
 * listeners that call next() and termsAndConditions(), so repeated quick taps do not start the
 * phone check twice.
 */
package com.renvilia.consumer.register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.andreabaccega.widget.FormEditText;
import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterSetMobile_ViewBinding implements Unbinder {
  public RegisterSetMobile_ViewBinding(final RegisterSetMobile target, View source) {
    // A missing view or one of the wrong type fails here, at binding time, rather than later in
    // the activity.
    target.toRegister = Utils.findRequiredViewAsType(source, R.id.toRegister, "field 'toRegister'", TextView.class);
    target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.mobileNumber, "field 'mobileNumber'", FormEditText.class);
    target.prefixSpinner = Utils.findRequiredViewAsType(source, R.id.prefixSpinner, "field 'prefixSpinner'", Spinner.class);
    target.accept_terms = Utils.findRequiredViewAsType(source, R.id.accept_terms, "field 'accept_terms'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.next, "method 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.termsAndConditions, "method 'termsAndConditions'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.termsAndConditions();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
