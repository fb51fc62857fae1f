package com.renvilia.consumer.services;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;

import com.andreabaccega.widget.FormEditText;
import com.renvilia.consumer.R;

import s1.b_2;
import s1.c_2;

/**
 * The constructor assigns the public fields directly, so they cannot be private. It also routes
 * next and back clicks to the fragment.
 */
public class PayServiceSelectService_ViewBinding implements Unbinder {

  public PayServiceSelectService_ViewBinding(final PayServiceSelectService target, View source) {
    target.servicesSpinner = c_2.c(source, R.id.servicesSpinner, "field 'servicesSpinner'", Spinner.class);
    target.billersSpinner = c_2.c(source, R.id.billersSpinner, "field 'billersSpinner'", Spinner.class);
    target.contractNumber = c_2.c(source, R.id.contractNumber, "field 'contractNumber'", FormEditText.class);
    View view;
    view = c_2.b(source, R.id.next, "method 'next'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.next();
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
   * Nothing is cleared here, so the fragment keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }

}
