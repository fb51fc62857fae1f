package com.renvilia.consumer.services;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import s1.b_2;
import s1.c_2;

/**
 * Binds nine views by id into the public fields of PayServiceSuccess and routes the share and back
 * clicks to it.
 */
public class PayServiceSuccess_ViewBinding implements Unbinder {

  public PayServiceSuccess_ViewBinding(final PayServiceSuccess target, View source) {
    target.serviceTitle = c_2.c(source, R.id.serviceTitle, "field 'serviceTitle'", TextView.class);
    target.ownerName = c_2.c(source, R.id.ownerName, "field 'ownerName'", TextView.class);
    target.imageShareLayout = c_2.c(source, R.id.imageShareLayout, "field 'imageShareLayout'", LinearLayout.class);
    target.contractNumber = c_2.c(source, R.id.contractNumber, "field 'contractNumber'", TextView.class);
    target.biller = c_2.c(source, R.id.biller, "field 'biller'", TextView.class);
    target.amount = c_2.c(source, R.id.amount, "field 'amount'", TextView.class);
    target.amountTotal = c_2.c(source, R.id.amountTotal, "field 'amountTotal'", TextView.class);
    target.confirmationNumber = c_2.c(source, R.id.confirmationNumber, "field 'confirmationNumber'", TextView.class);
    target.logo = c_2.c(source, R.id.logo, "field 'logo'", ImageView.class);
    View view;
    view = c_2.b(source, R.id.share, "method 'share'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.share();
      }
    });
    view = c_2.b(source, R.id.back, "method 'back'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.back();
      }
    });
  }

  /**
   * Nothing is cleared, so the fragment keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }

}
