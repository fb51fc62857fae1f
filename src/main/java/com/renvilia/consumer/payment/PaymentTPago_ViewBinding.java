package com.renvilia.consumer.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import de.hdodenhof.circleimageview.CircleImageView;

import binding.ClickAction;
import binding.ViewFinder;

/**
 * Binds the payment confirmation views of PaymentTPago. avatar must be a CircleImageView in the
 * layout, and only pay and cancel get click handlers.
 */
public class PaymentTPago_ViewBinding implements Unbinder {

  public PaymentTPago_ViewBinding(final PaymentTPago target, View source) {
    target.amount = ViewFinder.findRequiredViewAs(source, R.id.amount, "field 'amount'", TextView.class);
    target.nameCommerce = ViewFinder.findRequiredViewAs(source, R.id.nameCommerce, "field 'nameCommerce'", TextView.class);
    target.avatar = ViewFinder.findRequiredViewAs(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    ViewFinder.findRequiredView(source, R.id.pay, "method 'pay'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.pay();
      }
    });
    ViewFinder.findRequiredView(source, R.id.cancel, "method 'cancel'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  /**
   * Does nothing, so the bindings remain after unbind.
   */
  @Override
  public void unbind() {
  }
}
