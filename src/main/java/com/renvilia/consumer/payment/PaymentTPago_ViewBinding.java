/*
 * Binds a PaymentTPago screen to its layout. The amount and merchant-name text views and a
 * circular avatar are found by id and assigned to the target, and the pay and cancel views forward
 * debounced clicks to the target's pay() and cancel(). Any of these ids missing from the source
 * view makes the constructor throw.
 */
package com.renvilia.consumer.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentTPago_ViewBinding implements Unbinder {

  public PaymentTPago_ViewBinding(final PaymentTPago target, View source) {
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.nameCommerce = Utils.findRequiredViewAsType(source, R.id.nameCommerce, "field 'nameCommerce'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    Utils.findRequiredView(source, R.id.pay, "method 'pay'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pay();
      }
    });
    Utils.findRequiredView(source, R.id.cancel, "method 'cancel'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
