/*
 * Connects SendSetDescription to its inflated layout. The constructor assigns the concept EditText
 * and the amount TextView to the fragment's fields, then wires the next, cancel and back buttons
 * to the methods of the same names. The lookups throw if an id is missing or has the wrong type.
 * The listeners drop rapid repeat taps, so one tap on next opens the review once.
 */
package com.renvilia.consumer.sendMoney;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SendSetDescription_ViewBinding implements Unbinder {
  public SendSetDescription_ViewBinding(SendSetDescription target, View view) {

    target.concept = Utils.findRequiredViewAsType(view, R.id.concept, "field 'concept'", EditText.class);
    target.amount = Utils.findRequiredViewAsType(view, R.id.amount, "field 'amount'", TextView.class);

    Utils.findRequiredView(view, R.id.next, "method 'next'").setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.next();
          }
        });

    Utils.findRequiredView(view, R.id.cancel, "method 'cancel'").setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.cancel();
          }
        });

    // The back button calls back, which calls goBack.
    Utils.findRequiredView(view, R.id.back, "method 'back'").setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.back();
          }
        });
  }

  @Override
  public void unbind() {}
}
