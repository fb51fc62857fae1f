package com.renvilia.consumer.register;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;

import com.andreabaccega.widget.FormEditText;
import com.renvilia.consumer.R;

import s1.b_2;
import s1.c_2;

/**
 * Fills the seven view fields of the target and makes clicks on the next view call next(). This
 * screen has no cancel binding; back goes through onBackPressed. unbind() clears nothing.
 */
public class RegisterSetAddress_ViewBinding implements Unbinder {
  public RegisterSetAddress_ViewBinding(final RegisterSetAddress target, View source) {
    target.street = c_2.c(source, R.id.street, "field 'street'", FormEditText.class);
    target.city = c_2.c(source, R.id.city, "field 'city'", Spinner.class);
    target.number = c_2.c(source, R.id.number, "field 'number'", FormEditText.class);
    target.buildingName = c_2.c(source, R.id.buildingName, "field 'buildingName'", FormEditText.class);
    target.province = c_2.c(source, R.id.province, "field 'province'", Spinner.class);
    target.country = c_2.c(source, R.id.country, "field 'country'", Spinner.class);
    target.district = c_2.c(source, R.id.district, "field 'district'", Spinner.class);
    View view;
    view = c_2.b(source, R.id.next, "method 'next'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
  }

}
