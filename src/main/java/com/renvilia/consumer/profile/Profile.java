/*
 * Shows the signed-in consumer's profile page inside the Dashboard activity and routes its taps to
 * other screens. onCreate must run first: it captures the activity and builds the loading dialog
 * and the two local stores that every other method reads. onCreateView binds the views, fills them
 * at once from stored profile and bank data through refreshViews, then requests a fresh profile
 * whose completion calls refreshViews again. Taps on the account number, IBAN and remittance field
 * copy text to the clipboard, most other taps swap the Dashboard to another fragment, and logout
 * clears tokens and replaces the activity with the login screen.
 */
package com.renvilia.consumer.profile;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.home.Home;
import com.renvilia.consumer.login.LoginActivity;
import com.renvilia.consumer.loyalties.LoyaltiesPoints;
import com.renvilia.consumer.profile.creditCards.ProfileCreditCardList;
import com.renvilia.consumer.profile.kyc.KycPreViewMessage;
import com.renvilia.consumer.profile.managementBeneficiaries.ListBeneficiaries;

import de.hdodenhof.circleimageview.CircleImageView;

import app.consumer.AppHelper;
import app.consumer.ConsumerActions;
import app.consumer.LoadingDialog;

import config.AppConfig;

import base.ArgumentsAware;

import app.session.BankInfoStorage;
import app.session.ConsumerProfileStorage;

public class Profile extends Fragment implements ArgumentsAware {

  public Dashboard dashboard;
  public ConsumerProfileStorage userSession;
  public BankInfoStorage accountInfo;
  public LoadingDialog loadingDialog;
  @BindView(R.id.name) public TextView name;
  @BindView(R.id.externalBankAccountIban) public TextView externalBankAccountIban;
  @BindView(R.id.kyc) public TextView kyc;
  @BindView(R.id.remittance) public TextView remittance;
  @BindView(R.id.accountNumber) public TextView accountNumber;
  @BindView(R.id.version) public TextView version;
  @BindView(R.id.avatar) public CircleImageView avatar;
  @BindView(R.id.kycLine) public ImageView kycLine;

  /**
   * Uses the dashboard as context, so it needs onCreate to have run. The same copy string serves
   * as the toast text and as the clip's label, and the toast is shown only after the clip has been
   * placed.
   */
  public final void copyToClipboard(String text) {
    Toast toast = Toast.makeText(this.dashboard, getString(R.string.copy), Toast.LENGTH_SHORT);
    ClipboardManager clipboard = (ClipboardManager) this.dashboard.getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clip = ClipData.newPlainText(getString(R.string.copy), text);
    clipboard.setPrimaryClip(clip);
    toast.show();
  }

  /**
   * Called from onCreateView, afterViewCreated, back and the fetch callback. It leaves every view
   * untouched when isAdded() is false.
   */
  public final void refreshViews() {
    if (!isAdded()) {
      return;
    }
    this.version.setText(String.format("%s %s", getString(R.string.app_version), getString(R.string.app_name_version)));
    // Bank fields are overwritten only when stored bank info exists. Otherwise they keep whatever
    // the layout or an earlier refresh put there.
    if (!this.accountInfo.isEmpty()) {
      this.accountNumber.setText(this.accountInfo.getBankInfo().bankAccount);
      this.externalBankAccountIban.setText(this.accountInfo.getBankInfo().externalBankAccountIban);
    }
    this.remittance.setText(this.userSession.getConsumer().walletAccountId);
    // With no stored profile, the name, KYC label and avatar are left as they are and a profile
    // fetch is started instead. updateKycStatus is therefore reached only when a profile is
    // stored.
    if (this.userSession.isEmpty()) {
      ConsumerActions.fetchConsumerProfile(this.dashboard, this.loadingDialog, this.userSession);
    } else {
      this.name.setText(String.format("%s %s", this.userSession.getConsumer().name, this.userSession.getConsumer().surname));
      this.updateKycStatus();
      AppHelper.loadImage(this.dashboard, this.userSession.getConsumer().avatar, this.avatar, R.mipmap.profile_pic_before);
    }
    // The KYC prompt is hidden once both documents are approved, pending or under revision
    if (this.userSession.getConsumer().kycStatusPrimaryDocument != null && (this.userSession.getConsumer().kycStatusPrimaryDocument.equals("APPROVED") || this.userSession.getConsumer().kycStatusPrimaryDocument.equals("PENDING") || this.userSession.getConsumer().kycStatusPrimaryDocument.equals("REVISION_NEEDED")) && this.userSession.getConsumer().kycStatusSecondaryDocument != null && (this.userSession.getConsumer().kycStatusSecondaryDocument.equals("APPROVED") || this.userSession.getConsumer().kycStatusSecondaryDocument.equals("PENDING") || this.userSession.getConsumer().kycStatusSecondaryDocument.equals("REVISION_NEEDED"))) {
      this.kyc.setVisibility(View.GONE);
      this.kycLine.setVisibility(View.GONE);
    } else {
      // For example, a primary status of APPROVED with a null secondary status fails the
      // condition, so the KYC label and its line stay visible.
      this.kyc.setVisibility(View.VISIBLE);
      this.kycLine.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Maps the consumer status to the KYC label. Null, ANONYMOUS_DUE_DILIGENCE and
   * SIMPLIFIED_DUE_DILIGENCE show the upgrade text, FULL_DUE_DILIGENCE_PENDING shows the pending
   * text, and any other status shows level 2.
   */
  public final void updateKycStatus() {
    if (this.userSession.getConsumer().status == null) {
      this.kyc.setText(R.string.upgrade);
      return;
    }
    String status = this.userSession.getConsumer().status;
    switch (status) {
      case "ANONYMOUS_DUE_DILIGENCE": {
        this.kyc.setText(R.string.upgrade);
        break;
      }
      case "FULL_DUE_DILIGENCE_PENDING": {
        // While the status is pending, each call starts another profile fetch, so every refresh of
        // this screen requests the profile again until the status changes.
        ConsumerActions.fetchConsumerProfile(this.dashboard, this.loadingDialog, this.userSession);
        this.kyc.setText(R.string.pending);
        break;
      }
      case "SIMPLIFIED_DUE_DILIGENCE": {
        this.kyc.setText(R.string.upgrade);
        break;
      }
      default: {
        this.kyc.setText(R.string.level_2);
      }
    }
  }

  /**
   * Copies the stored bank account number. With no stored bank info the tap does nothing.
   */
  @OnClick
  public void accountNumber() {
    if (this.accountInfo.isEmpty()) {
      return;
    }
    this.copyToClipboard(this.accountInfo.getBankInfo().bankAccount);
  }

  @OnClick
  public void addBeneficiary() {
    this.dashboard.showFragment(ListBeneficiaries.class);
  }

  @OnClick
  public void back() {
    this.refreshViews();
    this.dashboard.showFragment(Home.class);
  }

  @OnClick
  public void changePin() {
    this.dashboard.showFragment(ProfileChangePin.class);
  }

  @OnClick
  public void changeQuestions() {
    this.dashboard.showFragment(ProfileChangeQuestions.class);
  }

  @OnClick
  public void contact() {
    this.dashboard.showFragment(ProfileContact.class);
  }

  @OnClick
  public void creditCards() {
    this.dashboard.showFragment(ProfileCreditCardList.class);
  }

  /**
   * Same as accountNumber, but copies the external IBAN.
   */
  @OnClick
  public void externalBankAccountIban() {
    if (this.accountInfo.isEmpty()) {
      return;
    }
    this.copyToClipboard(this.accountInfo.getBankInfo().externalBankAccountIban);
  }

  /**
   * The arguments are not read. Each call refills the page from storage and logs a profile-view
   * event.
   */
  @Override
  public void onNewArguments(Bundle arguments) {
    this.refreshViews();
    AppHelper.logEvent(this.dashboard, AppConfig.PROFILE_EVENT);
  }

  @OnClick
  public void kyc() {
    this.dashboard.showFragment(KycPreViewMessage.class);
  }

  /**
   * Tokens are deleted before the login activity starts. Finishing the dashboard removes it from
   * the back stack, so Back from the login screen does not return to it.
   */
  @OnClick
  public void logout() {
    AppHelper.deleteTokens(this.dashboard);
    AppHelper.logEvent(this.dashboard, AppConfig.LOGOUT_EVENT);
    this.dashboard.startActivity(new Intent(this.dashboard, LoginActivity.class));
    this.dashboard.finish();
  }

  @OnClick
  public void loyalties() {
    this.dashboard.showFragment(LoyaltiesPoints.class);
  }

  /**
   * Copies the wallet account id shown in the remittance field. The tap is ignored when no
   * consumer object is stored.
   */
  @OnClick
  public void remittance() {
    if (this.userSession.getConsumer() == null) {
      return;
    }
    this.copyToClipboard(this.userSession.getConsumer().walletAccountId);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Casting the host activity ties this fragment to Dashboard; any other host throws
    // ClassCastException here.
    this.dashboard = (Dashboard) this.getActivity();
    this.loadingDialog = new LoadingDialog(this.dashboard);
    this.userSession = new ConsumerProfileStorage(this.dashboard);
    this.accountInfo = new BankInfoStorage(this.dashboard);
  }

  @OnClick
  public void showAddress() {
    this.dashboard.showFragment(ProfileAddress.class);
  }

  @OnClick
  public void showName() {
    this.dashboard.showFragment(ProfileName.class);
  }

  @OnClick
  public void support() {
    this.dashboard.showFragment(ProfileSupport.class);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final Profile self = this;
    View view = inflater.inflate(R.layout.profile, container, false);
    // Binding must come before refreshViews, which writes to the bound fields.
    ButterKnife.bind(this, view);
    this.refreshViews();
    // The stored data shown just above is replaced once this fetch completes and calls
    // refreshViews again with the updated session.
    ConsumerActions.fetchConsumerProfileThen(this.dashboard, null, this.userSession, self::refreshViews);
    return view;
  }
}
