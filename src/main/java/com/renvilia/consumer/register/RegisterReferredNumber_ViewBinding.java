package com.renvilia.consumer.register;

import android.view.View;

import butterknife.Unbinder;

import com.andreabaccega.widget.FormEditText;
import com.renvilia.consumer.R;

import s1.b_2;
import s1.c_2;

/**
 * Fills target.referral and makes clicks on the next and cancel views call next() and cancel().
 * unbind() clears nothing.
 */
public class RegisterReferredNumber_ViewBinding implements Unbinder {
  public RegisterReferredNumber_ViewBinding(final RegisterReferredNumber target, View source) {
    target.referral = c_2.c(source, R.id.referral, "field 'referral'", FormEditText.class);
    View view;
    view = c_2.b(source, R.id.next, "method 'next'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.next();
      }
    });
    view = c_2.b(source, R.id.cancel, "method 'cancel'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
  }

}
