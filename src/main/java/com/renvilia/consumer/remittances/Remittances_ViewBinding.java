/*
 * Wires Remittances to its layout. The remittance text view is both a field and a click target,
 * and back, remittance_copy, info and next each get a click listener that calls the method of the
 * same name. Every lookup is required, so a layout missing any of these ids fails when
 * ButterKnife.bind runs.
 */
package com.renvilia.consumer.remittances;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Remittances_ViewBinding implements Unbinder {
  public Remittances_ViewBinding(Remittances target, View source) {

    View view;
    view = Utils.findRequiredView(source, R.id.remittance, "field 'remittance' and method 'remittance'");
    // Reuses the view just found, casting it to TextView so the same object backs both the field
    // and the click handler.
    target.remittance = Utils.castView(view, R.id.remittance, "field 'remittance'", TextView.class);
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // has handled the current one, so a fast double tap calls remittance once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.remittance();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.remittance_copy, "method 'remittance_copy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.remittance_copy();
      }
    });
    view = Utils.findRequiredView(source, R.id.info, "method 'info'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.info();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
