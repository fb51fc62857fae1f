/*
 * Butter Knife binding for RegisterMediumRiskQuestions. It fills the two question fields and calls
 * next() from the next view through a debouncing click listener. unbind does nothing, so the
 * fields stay set.
 */
package com.renvilia.consumer.register;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andreabaccega.widget.FormEditText;
import com.renvilia.consumer.R;

public class RegisterMediumRiskQuestions_ViewBinding implements Unbinder {
  public RegisterMediumRiskQuestions_ViewBinding(RegisterMediumRiskQuestions target, View source) {

    // Both fields must be FormEditText views, because FormValidator in next() validates them as
    // that type.
    target.firstQuestion = Utils.findRequiredViewAsType(source, R.id.firstQuestion,"field 'firstQuestion'", FormEditText.class);
    target.secondQuestion = Utils.findRequiredViewAsType(source, R.id.secondQuestion,"field 'secondQuestion'", FormEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.next,"method 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
