package com.renvilia.consumer.remittances;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import s1.b_2;
import s1.c_2;

public class Remittances_ViewBinding implements Unbinder {
  public Remittances_ViewBinding(Remittances target, View source) {

    View view;
    view = c_2.b(source, R.id.remittance, "field 'remittance' and method 'remittance'");
    target.remittance = c_2.a(view, R.id.remittance, "field 'remittance'", TextView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.remittance();
      }
    });
    view = c_2.b(source, R.id.back, "method 'back'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.back();
      }
    });
    view = c_2.b(source, R.id.remittance_copy, "method 'remittance_copy'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.remittance_copy();
      }
    });
    view = c_2.b(source, R.id.info, "method 'info'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.info();
      }
    });
    view = c_2.b(source, R.id.next, "method 'next'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.next();
      }
    });
  }
}
