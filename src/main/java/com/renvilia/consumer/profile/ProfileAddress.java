/*
 * Displays the consumer's name, avatar and postal address as a read-only page that returns to
 * Profile. onCreate builds the local profile store and loading dialog, and onCreateView binds the
 * views and calls loadAddress. New arguments trigger the same load. The back button and goBack
 * both switch the Dashboard to Profile.
 */
package com.renvilia.consumer.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.consumer.AppHelper;
import app.consumer.ConsumerActions;
import app.consumer.LoadingDialog;

import base.BaseFragment;
import base.ArgumentsAware;

import app.session.ConsumerProfileStorage;

public class ProfileAddress extends BaseFragment implements ArgumentsAware {

  public Dashboard dashboard;
  public ConsumerProfileStorage userSession;
  public LoadingDialog loadingDialog;
  @BindView(R.id.name) public TextView name;
  @BindView(R.id.addressStreet) public TextView addressStreet;
  @BindView(R.id.addressStreetNumber) public TextView addressStreetNumber;
  @BindView(R.id.addressCity) public TextView addressCity;
  @BindView(R.id.addressProvince) public TextView addressProvince;
  @BindView(R.id.addressCountry) public TextView addressCountry;
  @BindView(R.id.addressDistrict) public TextView addressDistrict;
  @BindView(R.id.addressNationality) public TextView addressNationality;
  @BindView(R.id.avatar) public CircleImageView avatar;

  /**
   * When no profile is stored, a fetch is started and the fields are left unfilled. Otherwise each
   * field is copied from the stored consumer and its address.
   */
  public final void loadAddress() {
    if (this.userSession.isEmpty()) {
      ConsumerActions.fetchConsumerProfile(this.dashboard, this.loadingDialog, this.userSession);
    } else {
      this.name.setText(String.format("%s %s", this.userSession.getConsumer().name, this.userSession.getConsumer().surname));
      AppHelper.loadImage(this.dashboard, this.userSession.getConsumer().avatar, this.avatar, R.mipmap.profile_pic_before);
      this.addressStreet.setText(this.userSession.getConsumer().address.street);
      // Only the exact code VEN yields the first label. Any other nationality code, including a
      // lower-case one, shows the second.
      this.addressNationality.setText(this.userSession.getConsumer().address.nationality.equals("VEN") ? "VENEZOLANO" : "DOMINICANO");
      this.addressStreetNumber.setText(this.userSession.getConsumer().address.street_number);
      this.addressCity.setText(this.userSession.getConsumer().address.city);
      this.addressProvince.setText(this.userSession.getConsumer().address.province);
      this.addressDistrict.setText(this.userSession.getConsumer().address.sector);
      // The country text is fixed and is not taken from the stored address.
      this.addressCountry.setText("REPUBLICA DOMINICANA");
    }
    // Every field is disabled in both branches, so the page stays display-only even before a
    // profile has been loaded.
    this.name.setEnabled(false);
    this.addressStreetNumber.setEnabled(false);
    this.addressStreet.setEnabled(false);
    this.addressCountry.setEnabled(false);
    this.addressDistrict.setEnabled(false);
    this.addressNationality.setEnabled(false);
    this.addressProvince.setEnabled(false);
    this.addressCity.setEnabled(false);
  }

  @OnClick
  public void back() {
    this.goBack();
  }

  /**
   * Overrides the BaseFragment hook, so both the back button and any other caller of goBack land
   * on Profile.
   */
  @Override
  public void goBack() {
    this.dashboard.showFragment(Profile.class);
  }

  @Override
  public void onNewArguments(Bundle arguments) {
    // The argument contents are not read; each delivery reloads the fields from storage.
    this.loadAddress();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.dashboard = (Dashboard) this.getActivity();
    this.loadingDialog = new LoadingDialog(this.dashboard);
    this.userSession = new ConsumerProfileStorage(this.dashboard);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.profile_address, container, false);
    ButterKnife.bind(this, view);
    this.loadAddress();
    return view;
  }
}
