/*
 * Connects the amount-entry layout to PayBillSetAmount. The constructor looks up the amount
 * display, merchant name and merchant avatar by id and writes them into the fragment's public
 * fields. It then attaches one click listener per keypad and navigation button, each forwarding to
 * the fragment method of the same name. Every lookup is required, so a layout lacking any of these
 * ids fails when the fragment binds rather than on the first click.
 */
package com.renvilia.consumer.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayBillSetAmount_ViewBinding implements Unbinder {
  public PayBillSetAmount_ViewBinding(final PayBillSetAmount target, View source) {

    // These fields must be filled before PayBillSetAmount.onCreateView goes on, since it uses
    // merchantAvatar, merchantName and amount right after ButterKnife.bind.
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.merchantName = Utils.findRequiredViewAsType(source, R.id.merchantName, "field 'merchantName'", TextView.class);
    target.merchantAvatar = Utils.findRequiredViewAsType(source, R.id.merchantAvatar, "field 'merchantAvatar'", ImageView.class);

    View view;
    // Buttons one through nine each forward to a method that appends its digit with the wallet
    // cap; the listeners hold no amount state themselves.
    view = Utils.findRequiredView(source, R.id.one, "method 'one'");
    // The debouncing listener drops clicks that arrive before the main thread re-enables clicks
    // after an accepted one, so a quick double tap on a key runs its method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.one();
      }
    });
    view = Utils.findRequiredView(source, R.id.two, "method 'two'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.two();
      }
    });
    view = Utils.findRequiredView(source, R.id.three, "method 'three'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.three();
      }
    });
    view = Utils.findRequiredView(source, R.id.four, "method 'four'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.four();
      }
    });
    view = Utils.findRequiredView(source, R.id.five, "method 'five'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.five();
      }
    });
    view = Utils.findRequiredView(source, R.id.six, "method 'six'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.six();
      }
    });
    view = Utils.findRequiredView(source, R.id.seven, "method 'seven'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seven();
      }
    });
    view = Utils.findRequiredView(source, R.id.eight, "method 'eight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eight();
      }
    });
    view = Utils.findRequiredView(source, R.id.nine, "method 'nine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nine();
      }
    });
    view = Utils.findRequiredView(source, R.id.zero, "method 'zero'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zero();
      }
    });
    // dobleZero has its own id and method because it appends "00" in a single press.
    view = Utils.findRequiredView(source, R.id.dobleZero, "method 'dobleZero'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobleZero();
      }
    });
    // backDelete, back and cancel follow the same pattern: backDelete trims the entry, back
    // returns to QrScanner and cancel goes to Home.
    view = Utils.findRequiredView(source, R.id.backDelete, "method 'backDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    // next is the button that leaves with an amount; its method checks the entry and opens the
    // confirmation screen.
    view = Utils.findRequiredView(source, R.id.next, "method 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {

  }
}
