/*
 * Connects RegisterSetName's layout to its public fields and click handlers. Each field view is
 * looked up by id as a required view of the expected type. birthDate is both a field and the view
 * whose click calls setBirthDate(), and the next button calls toMobileNumber(). Both click
 * listeners are debouncing ones, so repeated quick taps are collapsed.
 */
package com.renvilia.consumer.register;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;

import com.andreabaccega.widget.FormEditText;
import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterSetName_ViewBinding implements Unbinder {
  public RegisterSetName_ViewBinding(final RegisterSetName target, View source) {
    // A missing view or one of the wrong type fails binding at once instead of later in the
    // activity.
    target.firstName = Utils.findRequiredViewAsType(source, R.id.firstName, "field 'firstName'", FormEditText.class);
    target.secondName = Utils.findRequiredViewAsType(source, R.id.secondName, "field 'secondName'", FormEditText.class);
    target.midName = Utils.findRequiredViewAsType(source, R.id.midName, "field 'midName'", FormEditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.lastName, "field 'lastName'", FormEditText.class);
    target.cedula = Utils.findRequiredViewAsType(source, R.id.cedula, "field 'cedula'", FormEditText.class);
    target.cedula2 = Utils.findRequiredViewAsType(source, R.id.cedula2, "field 'cedula2'", FormEditText.class);
    target.cedula3 = Utils.findRequiredViewAsType(source, R.id.cedula3, "field 'cedula3'", FormEditText.class);
    target.passport = Utils.findRequiredViewAsType(source, R.id.passport, "field 'passport'", FormEditText.class);
    target.documentType = Utils.findRequiredViewAsType(source, R.id.documentType, "field 'documentType'", TextView.class);
    target.cedulaLayout = Utils.findRequiredViewAsType(source, R.id.cedulaLayout, "field 'cedulaLayout'", LinearLayout.class);
    View view;
    // birthDate is found once as a plain View and then cast for the field, so the same instance
    // gets both the text and the click listener.
    view = Utils.findRequiredView(source, R.id.birthDate, "field 'birthDate' and method 'setBirthDate'");
    target.birthDate = Utils.castView(view, R.id.birthDate, "field 'birthDate'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBirthDate();
      }
    });
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", Switch.class);
    // The view with id next leads to toMobileNumber(), which starts the address step.
    view = Utils.findRequiredView(source, R.id.next, "method 'toMobileNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMobileNumber();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
