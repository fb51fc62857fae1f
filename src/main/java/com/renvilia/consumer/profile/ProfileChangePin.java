/*
 * Lets the consumer change their PIN. The three PIN fields are validated on the changePin tap and,
 * when all pass, the current and new values are sent through an edit-password use case run by
 * UseCaseExecutor. Success clears the fields and shows an info dialog whose callback returns to
 * Profile, and failure is handed to ExceptionActionHandler. The loading dialog is shown before the
 * request and dismissed in both outcomes, each time only while the fragment is added.
 */
package com.renvilia.consumer.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.selvatro.reset.entities.EditPassword;
import com.selvatro.reset.useCase.edit.EditPasswordUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;

import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;

import app.consumer.LoadingDialog;

import config.AppConfig;

import base.BaseFragment;

import com.andreabaccega.formedittextvalidator.AndValidator;

import app.dialogs.ModalDialogs;

import validation.FormValidator;
import com.andreabaccega.formedittextvalidator.SameValueValidator;
import validation.MinLengthValidator;

public class ProfileChangePin extends BaseFragment {

  public Dashboard dashboard;
  public LoadingDialog loadingDialog;
  @BindView(R.id.actualPin) public FormEditText actualPin;
  @BindView(R.id.newPin) public FormEditText newPin;
  @BindView(R.id.confirmPin) public FormEditText confirmPin;

  /**
   * The inputs are cleared before the success dialog. goBack runs as the dialog's callback.
   */
  private void onPinChanged(EditPasswordUseCase.Response response) {
    if (this.isAdded()) {
      this.loadingDialog.dismiss();
    }
    this.actualPin.setText("");
    this.newPin.setText("");
    this.confirmPin.setText("");
    ModalDialogs.showInfoWithCallback(this.dashboard, this.dashboard.getString(R.string.success), this.dashboard.getString(R.string.edit_pin_success), this::goBack);
  }

  /**
   * Prints the stack trace only when AppConfig.DEBUG is set, then dismisses the loader and passes
   * the error and the dashboard to ExceptionActionHandler to act on.
   */
  private void onPinChangeError(Exception error) {
    if (AppConfig.DEBUG) {
      error.printStackTrace();
    }
    if (this.isAdded()) {
      this.loadingDialog.dismiss();
    }
    new ExceptionActionHandler(error, this.dashboard).performAction();
  }

  @Override
  public void goBack() {
    this.dashboard.showFragment(Profile.class);
  }

  public final void sendPinChange() {
    final ProfileChangePin self = this;
    // Showing the dialog is guarded by isAdded(), the same check that guards dismissing it.
    if (this.isAdded()) {
      this.loadingDialog.show();
    }
    EditPasswordUseCase editPasswordUseCase = new EditPasswordUseCase(AppConfig.endpoints.editPasswordEndpoint);
    // Only the current and new PIN go into the request. confirmPin takes part in validation but is
    // not part of what is sent.
    EditPasswordUseCase.Request useCaseRequest = new EditPasswordUseCase.Request(new EditPassword(this.actualPin.getText().toString(), this.newPin.getText().toString()));
    // The lambdas capture self and run onPinChanged or onPinChangeError, depending on how the use
    // case finishes.
    new UseCaseExecutor<>(editPasswordUseCase, response -> self.onPinChanged(response), error -> self.onPinChangeError(error)).execute(useCaseRequest);
  }

  /**
   * The current and new PIN need at least 4 characters, and confirmPin must equal newPin's text.
   * For example, a new PIN of 1234 confirmed as 1243 fails with the compare error.
   */
  public final void setupValidators() {
    this.actualPin.addValidator(new AndValidator(new MinLengthValidator(this.getString(R.string.input_pin_min_length_error), 4)));
    this.newPin.addValidator(new AndValidator(new MinLengthValidator(this.getString(R.string.input_pin_min_length_error), 4)));
    this.confirmPin.addValidator(new AndValidator(new SameValueValidator(this.newPin, this.getString(R.string.input_pin_compare_error))));
  }

  @OnClick
  public void back() {
    this.goBack();
  }

  @OnClick
  public void changePin() {
    // FormValidator.validate checks all three fields, and sendPinChange runs only when it returns
    // true.
    if (FormValidator.validate(new FormEditText[]{this.actualPin, this.newPin, this.confirmPin})) {
      this.sendPinChange();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.dashboard = (Dashboard) this.getActivity();
    this.loadingDialog = new LoadingDialog(this.dashboard);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.profile_change_pin, container, false);
    ButterKnife.bind(this, view);
    // Validators need the bound fields, so they are attached after binding. The soft keyboard is
    // then forced open for PIN entry.
    this.setupValidators();
    ((InputMethodManager) this.dashboard.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    return view;
  }
}
