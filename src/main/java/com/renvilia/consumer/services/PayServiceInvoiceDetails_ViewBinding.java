package com.renvilia.consumer.services;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import binding.ClickAction;
import binding.ViewFinder;

/**
 * Binds the invoice labels, the share area, the logo and the share and back buttons; ids and types
 * must match pay_service_invoice_details and the fragment's fields.
 */
public class PayServiceInvoiceDetails_ViewBinding implements Unbinder {
  public PayServiceInvoiceDetails_ViewBinding(PayServiceInvoiceDetails target, View view) {

    target.serviceTitle = ViewFinder.requireTypedView(view, R.id.serviceTitle, "field 'serviceTitle'", TextView.class);
    target.ownerName = ViewFinder.requireTypedView(view, R.id.ownerName, "field 'ownerName'", TextView.class);
    // imageShareLayout is the area captured as the shared image, and logo is shown only while that
    // capture runs.
    target.imageShareLayout = ViewFinder.requireTypedView(view, R.id.imageShareLayout, "field 'imageShareLayout'", LinearLayout.class);
    target.contractNumber = ViewFinder.requireTypedView(view, R.id.contractNumber, "field 'contractNumber'", TextView.class);
    target.biller = ViewFinder.requireTypedView(view, R.id.biller, "field 'biller'", TextView.class);
    target.amount = ViewFinder.requireTypedView(view, R.id.amount, "field 'amount'", TextView.class);
    target.status = ViewFinder.requireTypedView(view, R.id.status, "field 'status'", TextView.class);
    target.confirmationNumber = ViewFinder.requireTypedView(view, R.id.confirmationNumber, "field 'confirmationNumber'", TextView.class);
    target.logo = ViewFinder.requireTypedView(view, R.id.logo, "field 'logo'", ImageView.class);

    // Share and back forward straight to the fragment methods of the same name, so renaming either
    // means changing these listeners.
    ViewFinder.requireView(view, R.id.share, "method 'share'").setOnClickListener(
        new ClickAction() {
          @Override
          public void doClick(View clickedView) {
            target.share();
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
