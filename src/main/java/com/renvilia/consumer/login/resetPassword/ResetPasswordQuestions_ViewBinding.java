/*
 * Binds ResetPasswordQuestions to its layout. The constructor looks up the two answer fields and
 * the two question labels by id, writes them straight into the activity's public fields, and
 * routes taps on the next button to toValidate through a DebouncingOnClickListener, which drops
 * repeat taps that arrive before the current one is handled.
 */
package com.renvilia.consumer.login.resetPassword;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.andreabaccega.widget.FormEditText;
import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ResetPasswordQuestions_ViewBinding implements Unbinder {
  public ResetPasswordQuestions_ViewBinding(final ResetPasswordQuestions target, View source) {
    // Each lookup fails at once with the quoted description if the view is missing or of another
    // type.
    target.firstResponse = Utils.findRequiredViewAsType(source, R.id.firstResponse, "field 'firstResponse'", FormEditText.class);
    target.secondResponse = Utils.findRequiredViewAsType(source,R.id.secondResponse, "field 'secondResponse'", FormEditText.class);
    target.firstQuestion = Utils.findRequiredViewAsType(source, R.id.firstQuestion, "field 'firstQuestion'", TextView.class);
    target.secondQuestion = Utils.findRequiredViewAsType(source, R.id.secondQuestion, "field 'secondQuestion'", TextView.class);
    Utils.findRequiredView(source, R.id.next, "method 'toValidate'").setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toValidate();
      }
    });
  }

  /**
   * Nothing is released; the view references stay on the activity.
   */
  @Override public void unbind() {}
}
