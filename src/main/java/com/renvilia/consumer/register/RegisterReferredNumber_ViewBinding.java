/*
 * Links RegisterReferredNumber to its inflated layout: it finds the required referral field and
 * casts it, then attaches click listeners that call next and cancel on the target.
 */
package com.renvilia.consumer.register;

import android.view.View;

import butterknife.Unbinder;

import com.andreabaccega.widget.FormEditText;
import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterReferredNumber_ViewBinding implements Unbinder {
  public RegisterReferredNumber_ViewBinding(final RegisterReferredNumber target, View source) {
    target.referral = Utils.findRequiredViewAsType(source, R.id.referral, "field 'referral'", FormEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.next, "method 'next'");
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
  }

}
