package com.renvilia.consumer.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvilia.consumer.R;

import de.hdodenhof.circleimageview.CircleImageView;

import binding.ClickAction;
import binding.ViewFinder;

public class ProfileAddress_ViewBinding implements Unbinder {

  public ProfileAddress_ViewBinding(final ProfileAddress target, View source) {
    target.name = ViewFinder.findRequiredViewAs(source, R.id.name, "field 'name'", TextView.class);
    target.avatar = ViewFinder.findRequiredViewAs(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.addressStreet = ViewFinder.findRequiredViewAs(source, R.id.addressStreet, "field 'addressStreet'", TextView.class);
    target.addressStreetNumber = ViewFinder.findRequiredViewAs(source, R.id.addressStreetNumber, "field 'addressStreetNumber'", TextView.class);
    target.addressCity = ViewFinder.findRequiredViewAs(source, R.id.addressCity, "field 'addressCity'", TextView.class);
    target.addressProvince = ViewFinder.findRequiredViewAs(source, R.id.addressProvince, "field 'addressProvince'", TextView.class);
    // addressCountry is bound even though ProfileAddress always writes fixed text into it.
    target.addressCountry = ViewFinder.findRequiredViewAs(source, R.id.addressCountry, "field 'addressCountry'", TextView.class);
    target.addressDistrict = ViewFinder.findRequiredViewAs(source, R.id.addressDistrict, "field 'addressDistrict'", TextView.class);
    target.addressNationality = ViewFinder.findRequiredViewAs(source, R.id.addressNationality, "field 'addressNationality'", TextView.class);
    ViewFinder.findRequiredView(source, R.id.back, "method 'back'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  /**
   * Does nothing, so the bindings remain after unbind.
   */
  @Override
  public void unbind() {
  }
}
