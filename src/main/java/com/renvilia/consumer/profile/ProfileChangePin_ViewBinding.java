/*
 * Binds a ProfileChangePin fragment to its layout. It assigns the current, new and confirmation
 * PIN inputs from their ids and routes debounced clicks on changePin and back to the target's
 * methods of the same names. A missing id, or a view that is not a FormEditText, makes the
 * constructor throw.
 */
package com.renvilia.consumer.profile;

import android.view.View;

import butterknife.Unbinder;

import com.andreabaccega.widget.FormEditText;
import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileChangePin_ViewBinding implements Unbinder {

  public ProfileChangePin_ViewBinding(final ProfileChangePin target, View source) {
    target.actualPin = Utils.findRequiredViewAsType(source, R.id.actualPin, "field 'actualPin'", FormEditText.class);
    target.newPin = Utils.findRequiredViewAsType(source, R.id.newPin, "field 'newPin'", FormEditText.class);
    target.confirmPin = Utils.findRequiredViewAsType(source, R.id.confirmPin, "field 'confirmPin'", FormEditText.class);
    Utils.findRequiredView(source, R.id.changePin, "method 'changePin'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePin();
      }
    });
    Utils.findRequiredView(source, R.id.back, "method 'back'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
