/*
 * Wires the confirmation layout to PayBillConfirmInfoAndPay. The constructor looks up the amount,
 * merchant name, title and avatar views by id and writes them into the fragment's public fields.
 * It then attaches listeners that forward the pay and cancel buttons to the fragment's methods.
 * Every lookup is required, so a layout missing any of these ids fails as soon as the fragment
 * binds.
 */
package com.renvilia.consumer.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayBillConfirmInfoAndPay_ViewBinding implements Unbinder {
  public PayBillConfirmInfoAndPay_ViewBinding(final PayBillConfirmInfoAndPay target, View source) {

    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.nameCommerce = Utils.findRequiredViewAsType(source, R.id.nameCommerce, "field 'nameCommerce'", TextView.class);
    target.titleModal = Utils.findRequiredViewAsType(source, R.id.titleModal, "field 'titleModal'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.pay, "method 'pay'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread has re-enabled
    // clicks after an accepted one, so two quick taps on pay run pay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {

  }
}
