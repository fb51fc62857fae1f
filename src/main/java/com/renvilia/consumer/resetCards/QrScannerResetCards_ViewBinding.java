package com.renvilia.consumer.resetCards;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import s1.b_2;
import s1.c_2;

public class QrScannerResetCards_ViewBinding implements Unbinder {
  public QrScannerResetCards_ViewBinding(QrScannerResetCards target, View source) {
    target.reference = c_2.c(source, R.id.reference, "field 'reference'", LinearLayout.class);

    View view;
    view = c_2.b(source, R.id.back, "method 'back'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.back();
      }
    });
  }
}
