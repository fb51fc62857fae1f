/*
 * Connects a TransactionsInfo instance to its inflated layout. It looks up each view by id and
 * casts it into the matching field, routes clicks on the refund and back views through debouncing
 * listeners to the fragment's methods, and loads the three strings from resources. The
 * required-view lookups throw if an id is missing from the layout.
 */
package com.renvilia.consumer.transactions;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.consumer.R;

public class TransactionsInfo_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  public TransactionsInfo_ViewBinding(final TransactionsInfo target, View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.transactionId = Utils.findRequiredViewAsType(source, R.id.transactionId, "field 'transactionId'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.qrIdentification = Utils.findRequiredViewAsType(source, R.id.qrIdentification, "field 'qrIdentification'", ImageView.class);
    View view;
    // The refund button view is looked up once and used both for the field and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.refundButton, "field 'refundButton' and method 'refundButton'");
    target.refundButton = Utils.castView(view, R.id.refundButton, "field 'refundButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refundButton();
      }
    });
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // The strings are loaded through the context of the source view, so they follow its current
    // resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.success = (String) res.getString(R.string.success);
    target.error = (String) res.getString(R.string.error);
    target.fail = (String) res.getString(R.string.failed);
  }
}
