/*
 * Links RegisterSetAddress to its inflated layout: it finds each required view by id, casts it and
 * assigns it to the matching target field, three text fields and four spinners. It then attaches a
 * debounced click listener to the next button that calls next on the target. There is no cancel
 * binding on this screen, and unbind takes no action.
 */
package com.renvilia.consumer.register;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;

import com.andreabaccega.widget.FormEditText;
import com.renvilia.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterSetAddress_ViewBinding implements Unbinder {
  public RegisterSetAddress_ViewBinding(final RegisterSetAddress target, View source) {
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the activity never sees a null field.
    target.street = Utils.findRequiredViewAsType(source, R.id.street, "field 'street'", FormEditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", Spinner.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", FormEditText.class);
    target.buildingName = Utils.findRequiredViewAsType(source, R.id.buildingName, "field 'buildingName'", FormEditText.class);
    target.province = Utils.findRequiredViewAsType(source, R.id.province, "field 'province'", Spinner.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", Spinner.class);
    target.district = Utils.findRequiredViewAsType(source, R.id.district, "field 'district'", Spinner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.next, "method 'next'");
    // The debouncing listener drops a click that comes right after another one, so next cannot run
    // twice from one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
  }

}
