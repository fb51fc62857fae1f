/*
 * Binds the reference layout of QrScannerResetCards and routes taps on the back view to its back
 * method. ButterKnife.bind in onCreateView runs this, and each required lookup throws on a missing
 * id.
 */
package com.renvilia.consumer.resetCards;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QrScannerResetCards_ViewBinding implements Unbinder {
  public QrScannerResetCards_ViewBinding(QrScannerResetCards target, View source) {
    target.reference = Utils.findRequiredViewAsType(source, R.id.reference, "field 'reference'", LinearLayout.class);

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  /**
   * Empty, so the reference field stays set after unbinding.
   */
  @Override
  public void unbind() {
  }
}
