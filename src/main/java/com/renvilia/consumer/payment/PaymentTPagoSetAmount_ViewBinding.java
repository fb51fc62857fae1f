/*
 * Connects a PaymentTPagoSetAmount screen to its inflated layout. The constructor looks up three
 * display views by id and writes them into the target's fields, then attaches one click listener
 * to each of fifteen keypad and navigation views. Each listener only forwards the tap to the
 * matching no-argument method on the target, so all input handling lives in the target. Every
 * lookup happens in the constructor, so the source view must already contain every id listed here.
 */
package com.renvilia.consumer.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentTPagoSetAmount_ViewBinding implements Unbinder {

  /**
   * The target's fields must be reachable from this package. Each lookup uses Butter Knife's
   * required variant, which throws an IllegalStateException naming the quoted field or method when
   * the id is absent from source or has the wrong view type, so a layout missing any one id fails
   * here rather than on first use.
   */
  public PaymentTPagoSetAmount_ViewBinding(final PaymentTPagoSetAmount target, View source) {
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.merchantName = Utils.findRequiredViewAsType(source, R.id.merchantName, "field 'merchantName'", TextView.class);
    target.merchantAvatar = Utils.findRequiredViewAsType(source, R.id.merchantAvatar, "field 'merchantAvatar'", ImageView.class);
    // The nine digit keys, zero and dobleZero are wired identically. DebouncingOnClickListener
    // shares one enable flag across all such listeners and re-enables it on the next main-thread
    // pass, so a second tap on any debounced key before then is ignored.
    Utils.findRequiredView(source, R.id.one, "method 'one'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.one();
      }
    });
    Utils.findRequiredView(source, R.id.two, "method 'two'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.two();
      }
    });
    Utils.findRequiredView(source, R.id.three, "method 'three'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.three();
      }
    });
    Utils.findRequiredView(source, R.id.four, "method 'four'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.four();
      }
    });
    Utils.findRequiredView(source, R.id.five, "method 'five'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.five();
      }
    });
    Utils.findRequiredView(source, R.id.six, "method 'six'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.six();
      }
    });
    Utils.findRequiredView(source, R.id.seven, "method 'seven'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seven();
      }
    });
    Utils.findRequiredView(source, R.id.eight, "method 'eight'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.eight();
      }
    });
    Utils.findRequiredView(source, R.id.nine, "method 'nine'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nine();
      }
    });
    Utils.findRequiredView(source, R.id.zero, "method 'zero'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zero();
      }
    });
    Utils.findRequiredView(source, R.id.dobleZero, "method 'dobleZero'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dobleZero();
      }
    });
    // backDelete, back, cancel and next follow the same pattern. The binder holds no logic of its
    // own, so behaviour changes belong in the target's methods.
    Utils.findRequiredView(source, R.id.backDelete, "method 'backDelete'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backDelete();
      }
    });
    Utils.findRequiredView(source, R.id.back, "method 'back'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    Utils.findRequiredView(source, R.id.cancel, "method 'cancel'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    Utils.findRequiredView(source, R.id.next, "method 'next'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
