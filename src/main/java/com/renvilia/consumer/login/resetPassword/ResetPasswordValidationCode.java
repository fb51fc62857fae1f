/*
 * Screen where the user types the six-digit code received after answering the security questions.
 * Each keystroke redraws six credential dots, filling as many as there are typed digits, and
 * reaching six digits runs a client login followed by validatePin, which on success passes the
 * code to RegisterSetPin in reset mode. The answer list received from ResetPasswordQuestions is
 * kept so that resendCode can post the same answers again. Backing out reopens the questions
 * screen and clears tokens.
 */
package com.renvilia.consumer.login.resetPassword;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvatro.reset.entities.CheckPinReset;
import com.selvatro.reset.entities.SecurityQuestions;
import com.selvatro.reset.entities.ValidateAnswersSecurityQuestions;
import com.selvatro.reset.useCase.login.CheckPinResetValidationUseCase;
import com.selvatro.reset.useCase.login.ValidateAnswersSecurityQuestionsUseCase;
import com.renvilia.consumer.R;
import com.renvilia.consumer.register.RegisterSetPin;

import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;

import java.util.List;

import app.consumer.AppHelper;
import app.consumer.ConsumerActions;
import app.consumer.LoadingDialog;

import config.AppConfig;

import app.session.PhoneLoginStorage;

import app.dialogs.ModalDialogs;

public class ResetPasswordValidationCode extends Activity {
  public Activity activity;
  public LoadingDialog progressDialog;
  public PhoneLoginStorage session;
  /**
   * Read from the Intent extra in initialize and null if the extra is absent; only retryValidation
   * uses it.
   */
  public List<SecurityQuestions> securityQuestions;

  @BindView(R.id.keyboardNumeric)
  public EditText keyboardNumeric;
  @BindView(R.id.pinViewPoints)
  public LinearLayout pinViewPoints;
  @BindView(R.id.resendCode)
  public TextView resendCode;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.register_validation_code);
    initialize();

    AppHelper.showKeyboard(activity, keyboardNumeric);
    // Draws all six dots empty before any digit is typed.
    AppHelper.addCredentialPoints(activity, pinViewPoints, 6, 0, true);

    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    keyboardNumeric.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(final CharSequence s, int start, int before, int count) {
        // Redraws on every change; for example, after three digits addCredentialPoints gets a
        // total of 6 and 3 filled.
        AppHelper.addCredentialPoints(activity, pinViewPoints, 6, s.length(), true);

        // Fires each time the length becomes exactly 6, so deleting a digit and typing another one
        // submits again.
        if (s.length() == 6){
          ConsumerActions.loginClient(activity, progressDialog, () -> submitPin(s));
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }

      private void submitPin(final CharSequence s) {
        // The text is turned into a String only when the loginClient callback runs.
        validatePin(s.toString());
      }
    });
  }

  @OnClick(R.id.resendCode)
  public void resendCode(){
    // Asks for confirmation first; nothing is sent unless the user confirms.
    ModalDialogs.showSimpleConfirm(activity, getString(R.string.resend_code), getString(R.string.resend_code_message), this::onResendConfirmed);
  }

  private void onResendConfirmed() {
    // A client login runs before the answers are resent through retryValidation.
    ConsumerActions.loginClient(activity, progressDialog, this::retryValidation);
  }

  public final void validatePin(String message){
    progressDialog.show();
    CheckPinResetValidationUseCase checkPinResetValidationUseCase = new CheckPinResetValidationUseCase(AppConfig.endpoints.checkPinResetValidationEndpoint);
    // The check pairs the encoded phone login with the typed code.
    CheckPinResetValidationUseCase.Request checkPinRequest = new CheckPinResetValidationUseCase.Request(new CheckPinReset(session.getEncodedPhoneLogin(), message));

    new UseCaseExecutor<>(
        checkPinResetValidationUseCase,
        response -> onPinValidated(message, response),
        this::onPinValidateError
    ).execute(checkPinRequest);
  }

  private void onPinValidated(String message, CheckPinResetValidationUseCase.Response response) {
    progressDialog.dismiss();
    Intent intent = new Intent(activity, RegisterSetPin.class);
    // The flag and the code tell RegisterSetPin that it was reached from a reset and which code
    // was checked.
    intent.putExtra("fromReset", true);
    intent.putExtra("code", message);
    startActivity(intent);
    finish();
  }

  private void onPinValidateError(Exception exception) {
    if (AppConfig.DEBUG) {
      exception.printStackTrace();
    }
    progressDialog.dismiss();
    // Tokens are kept here, unlike in onQuestionsValidateError, so the user can type another code.
    new ExceptionActionHandler(exception, activity).performAction();
  }

  private void retryValidation() {
    // Resends the answers received from ResetPasswordQuestions, which asks the server to send the
    // code again.
    validateAnswers(securityQuestions);
  }

  public final void validateAnswers(List<SecurityQuestions> securityQuestionList) {
    progressDialog.show();
    ValidateAnswersSecurityQuestionsUseCase validateAnswersSecurityQuestionsUseCase = new ValidateAnswersSecurityQuestionsUseCase(AppConfig.endpoints.validateAnswersSecurityQuestionsEndpoint);
    ValidateAnswersSecurityQuestionsUseCase.Request request = new ValidateAnswersSecurityQuestionsUseCase.Request(new ValidateAnswersSecurityQuestions(session.getEncodedPhoneLogin(), securityQuestionList));

    new UseCaseExecutor<>(
        validateAnswersSecurityQuestionsUseCase,
        this::onQuestionsValidated,
        this::onQuestionsValidateError
    ).execute(request);
  }

  private void onQuestionsValidated(ValidateAnswersSecurityQuestionsUseCase.Response response) {
    progressDialog.dismiss();
    // Shows a confirmation and leaves the user on this screen to type the new code.
    ModalDialogs.showInfo(activity, activity.getString(R.string.resend_code), activity.getString(R.string.resend_code_send));
  }

  private void onQuestionsValidateError(Exception exception) {
    if(AppConfig.DEBUG) {
      exception.printStackTrace();
    }
    progressDialog.dismiss();
    // A failed resend clears tokens before the handler reacts.
    AppHelper.deleteTokens(activity);
    new ExceptionActionHandler(exception, activity).performAction();
  }

  @Override
  public void onBackPressed() {
    // The keyboard is requested before the questions screen reopens; tokens are cleared, so the
    // answers must be given again.
    AppHelper.showKeyboard(activity, keyboardNumeric);
    Intent intent = new Intent(activity, ResetPasswordQuestions.class);
    startActivity(intent);
    AppHelper.deleteTokens(activity);
    finish();
  }

  private void initialize(){
    activity = this;
    progressDialog = new LoadingDialog(activity);
    session = new PhoneLoginStorage(activity);
    ButterKnife.bind(this);
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    // The key must match the one ResetPasswordQuestions.onValidateAnswersSuccess uses when it puts
    // the list.
    securityQuestions = (List) getIntent().getSerializableExtra("securityQuestionsList");
  }
}
