/*
 * Binds PayServiceSuccess's nine views to its public fields by id, then routes the share and back
 * buttons to share() and back() through debouncing click listeners, all inside the constructor.
 * Nothing is bound lazily, so every field is set as soon as the binding object is built.
 */
package com.renvilia.consumer.services;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayServiceSuccess_ViewBinding implements Unbinder {

  public PayServiceSuccess_ViewBinding(final PayServiceSuccess target, View source) {
    // Required lookups: the layout must contain each id with the stated view class, or the
    // constructor throws and the screen cannot be shown.
    target.serviceTitle = Utils.findRequiredViewAsType(source, R.id.serviceTitle, "field 'serviceTitle'", TextView.class);
    target.ownerName = Utils.findRequiredViewAsType(source, R.id.ownerName, "field 'ownerName'", TextView.class);
    target.imageShareLayout = Utils.findRequiredViewAsType(source, R.id.imageShareLayout, "field 'imageShareLayout'", LinearLayout.class);
    target.contractNumber = Utils.findRequiredViewAsType(source, R.id.contractNumber, "field 'contractNumber'", TextView.class);
    target.biller = Utils.findRequiredViewAsType(source, R.id.biller, "field 'biller'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.amountTotal = Utils.findRequiredViewAsType(source, R.id.amountTotal, "field 'amountTotal'", TextView.class);
    target.confirmationNumber = Utils.findRequiredViewAsType(source, R.id.confirmationNumber, "field 'confirmationNumber'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    View view;
    // Rapid repeat taps on share are dropped, so a fast double tap does not run several captures
    // and share prompts.
    view = Utils.findRequiredView(source, R.id.share, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
  }

  /**
   * Empty: the fields and click listeners set in the constructor stay in place after unbinding.
   */
  @Override
  public void unbind() {
  }

}
