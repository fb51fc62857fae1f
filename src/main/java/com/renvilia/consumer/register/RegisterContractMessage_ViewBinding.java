/*
 * Butter Knife binding that calls RegisterContractMessage.enter() when the enter view is clicked,
 * using a debouncing listener. unbind does nothing.
 */
package com.renvilia.consumer.register;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.consumer.R;

public class RegisterContractMessage_ViewBinding implements Unbinder {
  public RegisterContractMessage_ViewBinding(RegisterContractMessage target, View source) {

    View view;
    // findRequiredView throws IllegalStateException if the layout lacks R.id.enter.
    view = Utils.findRequiredView(source, R.id.enter,"method 'enter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.enter();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
