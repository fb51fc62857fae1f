/*
 * Butter Knife binding that connects the enter view to RegisterAccountSuccess.enter() through a
 * debouncing click listener. unbind does nothing.
 */
package com.renvilia.consumer.register;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.consumer.R;

public class RegisterAccountSuccess_ViewBinding implements Unbinder {
  public RegisterAccountSuccess_ViewBinding(RegisterAccountSuccess target, View source) {

    View view;
    // Binding throws IllegalStateException if the layout has no view with this id.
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
