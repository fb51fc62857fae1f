/*
 * Connects PayServiceInvoiceDetails to its inflated layout. The constructor assigns the nine bound
 * views, including the imageShareLayout container that is captured for sharing and the logo that
 * share toggles. It then wires the share and back buttons to the fragment's share and back methods
 * through DebouncingOnClickListener. Every lookup is required, so a layout lacking any of these
 * ids, or holding a view of a different type, makes construction throw. This binding must be
 * created in onCreateView before populateInvoice runs, because populateInvoice writes to these
 * fields.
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

public class PayServiceInvoiceDetails_ViewBinding implements Unbinder {
  public PayServiceInvoiceDetails_ViewBinding(PayServiceInvoiceDetails target, View view) {

    target.serviceTitle = Utils.findRequiredViewAsType(view, R.id.serviceTitle, "field 'serviceTitle'", TextView.class);
    target.ownerName = Utils.findRequiredViewAsType(view, R.id.ownerName, "field 'ownerName'", TextView.class);
    target.imageShareLayout = Utils.findRequiredViewAsType(view, R.id.imageShareLayout, "field 'imageShareLayout'", LinearLayout.class);
    target.contractNumber = Utils.findRequiredViewAsType(view, R.id.contractNumber, "field 'contractNumber'", TextView.class);
    target.biller = Utils.findRequiredViewAsType(view, R.id.biller, "field 'biller'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(view, R.id.amount, "field 'amount'", TextView.class);
    target.status = Utils.findRequiredViewAsType(view, R.id.status, "field 'status'", TextView.class);
    target.confirmationNumber = Utils.findRequiredViewAsType(view, R.id.confirmationNumber, "field 'confirmationNumber'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(view, R.id.logo, "field 'logo'", ImageView.class);

    // Debouncing keeps a double tap from capturing and sharing the receipt twice, each time with
    // its own chooser.
    Utils.findRequiredView(view, R.id.share, "method 'share'").setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.share();
          }
        });

    Utils.findRequiredView(view, R.id.back, "method 'back'").setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.back();
          }
        });
  }

  @Override
  public void unbind() {
  }
}
