package com.renvilia.consumer.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import binding.ClickAction;
import binding.ViewFinder;

/**
 * Wires the amount keypad screen to PaymentTPagoSetAmount. Each lookup's quoted description names
 * the target member, so renaming a field or handler means changing both the id and that string.
 */
public class PaymentTPagoSetAmount_ViewBinding implements Unbinder {

  /**
   * Fields are assigned before any listener is attached. target is final because every anonymous
   * listener captures it.
   */
  public PaymentTPagoSetAmount_ViewBinding(final PaymentTPagoSetAmount target, View source) {
    target.amount = ViewFinder.findRequiredViewAs(source, R.id.amount, "field 'amount'", TextView.class);
    target.merchantName = ViewFinder.findRequiredViewAs(source, R.id.merchantName, "field 'merchantName'", TextView.class);
    target.merchantAvatar = ViewFinder.findRequiredViewAs(source, R.id.merchantAvatar, "field 'merchantAvatar'", ImageView.class);
    // The digit keys one to nine and zero pass no value. Each calls the target method of the same
    // name, which decides what to append.
    ViewFinder.findRequiredView(source, R.id.one, "method 'one'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.one();
      }
    });
    ViewFinder.findRequiredView(source, R.id.two, "method 'two'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.two();
      }
    });
    ViewFinder.findRequiredView(source, R.id.three, "method 'three'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.three();
      }
    });
    ViewFinder.findRequiredView(source, R.id.four, "method 'four'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.four();
      }
    });
    ViewFinder.findRequiredView(source, R.id.five, "method 'five'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.five();
      }
    });
    ViewFinder.findRequiredView(source, R.id.six, "method 'six'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.six();
      }
    });
    ViewFinder.findRequiredView(source, R.id.seven, "method 'seven'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.seven();
      }
    });
    ViewFinder.findRequiredView(source, R.id.eight, "method 'eight'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.eight();
      }
    });
    ViewFinder.findRequiredView(source, R.id.nine, "method 'nine'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.nine();
      }
    });
    ViewFinder.findRequiredView(source, R.id.zero, "method 'zero'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.zero();
      }
    });
    // dobleZero is its own key and handler, not two presses of zero.
    ViewFinder.findRequiredView(source, R.id.dobleZero, "method 'dobleZero'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.dobleZero();
      }
    });
    // backDelete and back are separate ids with separate handlers and must not be merged.
    ViewFinder.findRequiredView(source, R.id.backDelete, "method 'backDelete'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.backDelete();
      }
    });
    ViewFinder.findRequiredView(source, R.id.back, "method 'back'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    ViewFinder.findRequiredView(source, R.id.cancel, "method 'cancel'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    ViewFinder.findRequiredView(source, R.id.next, "method 'next'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
  }

  /**
   * Does nothing, so the fields and listeners stay set after unbind is called.
   */
  @Override
  public void unbind() {
  }
}
