package com.renvilia.consumer.sendMoney;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import binding.ClickAction;
import binding.ViewFinder;

/**
 * Connects the description field, the amount label and the next, cancel and back buttons; ids and
 * view types must match send_money_description and the fragment's fields.
 */
public class SendSetDescription_ViewBinding implements Unbinder {
  public SendSetDescription_ViewBinding(SendSetDescription target, View view) {

    target.concept = ViewFinder.requireTypedView(view, R.id.concept, "field 'concept'", EditText.class);
    target.amount = ViewFinder.requireTypedView(view, R.id.amount, "field 'amount'", TextView.class);

    // Each listener forwards to the fragment method of the same name.
    ViewFinder.requireView(view, R.id.next, "method 'next'").setOnClickListener(
        new ClickAction() {
          @Override
          public void doClick(View clickedView) {
            target.next();
          }
        });

    ViewFinder.requireView(view, R.id.cancel, "method 'cancel'").setOnClickListener(
        new ClickAction() {
          @Override
          public void doClick(View clickedView) {
            target.cancel();
          }
        });

    ViewFinder.requireView(view, R.id.back, "method 'back'").setOnClickListener(
        new ClickAction() {
          @Override
          public void doClick(View clickedView) {
            target.back();
          }
        });
  }
}
