/*
 * Butter Knife binding for RegisterAccountValidationError. It fills the message field and routes
 * the retry and help views to the activity's methods through debouncing click listeners. unbind
 * does nothing.
 */
package com.renvilia.consumer.register;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.consumer.R;

public class RegisterAccountValidationError_ViewBinding implements Unbinder {
  public RegisterAccountValidationError_ViewBinding(RegisterAccountValidationError target, View source) {

    // The message field is assigned before the click listeners are set up. onCreate fills it right
    // after ButterKnife.bind returns.
    target.message = Utils.findRequiredViewAsType(source, R.id.message,"field 'message'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.retry,"method 'retry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.retry();
      }
    });
    // Reusing the local view variable is safe because each listener calls a fixed method on target
    // and does not refer to the variable.
    view = Utils.findRequiredView(source, R.id.help,"method 'help'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.help();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
