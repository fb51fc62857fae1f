/*
 * Wires the validate-card fragment to its layout. The constructor assigns validateCardInfo and
 * amount by id, failing if either is missing or of the wrong type. It attaches debounced click
 * listeners: the back view calls back() and the validateCard view calls validateCard(), which
 * checks the amount before anything is sent. unbind releases nothing.
 */
package com.renvilia.consumer.profile.creditCards;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.andreabaccega.widget.FormEditText;
import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileValidateCreditCard_ViewBinding implements Unbinder {
  public ProfileValidateCreditCard_ViewBinding(final ProfileValidateCreditCard target,
      View source) {
    target.validateCardInfo = Utils.findRequiredViewAsType(source, R.id.validateCardInfo, "field 'validateCardInfo'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", FormEditText.class);

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });

    // The view variable is reused, so the back listener stays on the earlier view.
    view = Utils.findRequiredView(source, R.id.validateCard, "method 'validateCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.validateCard();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
