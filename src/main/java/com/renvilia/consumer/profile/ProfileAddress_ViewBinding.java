/*
 * Wires a ProfileAddress fragment to its layout. The constructor finds the name, the circular
 * avatar and the seven address text views by id and stores them in the target's fields, then makes
 * the back view forward debounced clicks to target.back(). Lookups use the required variants, so
 * the constructor throws if any of these ids is missing or names a view of a different type.
 * Because the fields are assigned here, loadAddress on the target can only write to them after
 * this constructor has run.
 */
package com.renvilia.consumer.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileAddress_ViewBinding implements Unbinder {

  public ProfileAddress_ViewBinding(final ProfileAddress target, View source) {
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.addressStreet = Utils.findRequiredViewAsType(source, R.id.addressStreet, "field 'addressStreet'", TextView.class);
    target.addressStreetNumber = Utils.findRequiredViewAsType(source, R.id.addressStreetNumber, "field 'addressStreetNumber'", TextView.class);
    target.addressCity = Utils.findRequiredViewAsType(source, R.id.addressCity, "field 'addressCity'", TextView.class);
    target.addressProvince = Utils.findRequiredViewAsType(source, R.id.addressProvince, "field 'addressProvince'", TextView.class);
    target.addressCountry = Utils.findRequiredViewAsType(source, R.id.addressCountry, "field 'addressCountry'", TextView.class);
    target.addressDistrict = Utils.findRequiredViewAsType(source, R.id.addressDistrict, "field 'addressDistrict'", TextView.class);
    target.addressNationality = Utils.findRequiredViewAsType(source, R.id.addressNationality, "field 'addressNationality'", TextView.class);
    Utils.findRequiredView(source, R.id.back, "method 'back'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
