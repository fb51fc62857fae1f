/*
 * Shows the user's two security questions, collects the answers and sends them for checking during
 * a password reset. On creation a client login runs, then loadSecurityQuestions fetches the
 * questions for the phone held in PhoneLoginStorage and fills the two labels. Tapping next
 * validates both fields, pairs each answer with its question's id and text, and posts the pairs;
 * on success the answered list travels as an Intent extra to ResetPasswordValidationCode. The
 * securityQuestions field is shared state: the labels and toValidate read it by position 0 and 1.
 * Backing out, a failed load and an empty question list each clear tokens and return to
 * LoginActivity.
 */
package com.renvilia.consumer.login.resetPassword;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.selvatro.reset.entities.PhoneConsumer;
import com.selvatro.reset.entities.SecurityQuestions;
import com.selvatro.reset.entities.ValidateAnswersSecurityQuestions;
import com.selvatro.reset.useCase.login.ConsumerSecurityQuestionsUseCase;
import com.selvatro.reset.useCase.login.ValidateAnswersSecurityQuestionsUseCase;
import com.renvilia.consumer.R;
import com.renvilia.consumer.login.LoginActivity;

import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.consumer.AppHelper;
import app.consumer.ConsumerActions;
import app.consumer.LoadingDialog;

import config.AppConfig;

import app.session.PhoneLoginStorage;
import app.session.ReportTokenStorage;

import app.dialogs.ModalDialogs;

import validation.FormValidator;

public class ResetPasswordQuestions extends Activity {
  /**
   * Set to this instance in initialize and used as the Context for dialogs, intents and storage.
   */
  public Activity activity;
  public LoadingDialog progressDialog;
  public PhoneLoginStorage session;

  @BindView(R.id.firstResponse)
  public FormEditText firstResponse;
  @BindView(R.id.secondResponse)
  public FormEditText secondResponse;
  @BindView(R.id.firstQuestion)
  public TextView firstQuestion;
  @BindView(R.id.secondQuestion)
  public TextView secondQuestion;
  /**
   * Only its emptiness is read: toValidate uses it to decide whether a client login must run
   * before the answers are sent.
   */
  public ReportTokenStorage pendingRequests;

  /**
   * Starts empty so toValidate can tell that no questions have arrived; onSecurityQuestionsLoaded
   * replaces it with the server's list.
   */
  public List<SecurityQuestions> securityQuestions = new ArrayList<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.reset_password_questions);
    // Must follow setContentView, because the ButterKnife binding inside initialize looks the
    // views up in this layout.
    initialize();

    // The question request is passed as the callback, so it is sent only after loginClient calls
    // back.
    ConsumerActions.loginClient(activity, progressDialog, this::loadSecurityQuestions);

    secondResponse.setOnFocusChangeListener((view, hasFocus) -> onSecondResponseFocusChanged(view, hasFocus));
  }

  @OnClick(R.id.next)
  public void toValidate() {
    FormEditText[] allFields    = {firstResponse, secondResponse};
    List<SecurityQuestions> securityQuestionList = new ArrayList<>();

    // An empty list means no questions were loaded, so the user is sent back to login instead of
    // submitting blank pairs.
    if(securityQuestions.isEmpty()){
      ModalDialogs.showInfoWithCallback(activity, getString(R.string.error), getString(R.string.error_unregistered_user_from_questions), this::goToLoginAfterError);
      return;
    }

    // Nothing is sent unless both fields pass FormValidator. Each answer is paired with the
    // question at the same index (firstResponse with get(0), secondResponse with get(1)), so the
    // list is expected to hold at least two entries.
    if (FormValidator.validate(allFields)) {
      securityQuestionList.add(new SecurityQuestions(securityQuestions.get(0).id, securityQuestions.get(0).question, firstResponse.getText().toString()));
      securityQuestionList.add(new SecurityQuestions(securityQuestions.get(1).id, securityQuestions.get(1).question, secondResponse.getText().toString()));
      // When the stored report tokens are empty, a client login runs first and the answers are
      // sent from its callback; otherwise they are sent straight away.
      if(pendingRequests.isEmpty()){
        ConsumerActions.loginClient(activity, progressDialog, () -> validateAnswersConfirmed(securityQuestionList));
      }else {
        validateAnswers(securityQuestionList);
      }
    }
  }

  @Override
  public void onBackPressed() {
    // The default back handling runs first; then LoginActivity is started and tokens are cleared,
    // so backing out ends the reset.
    super.onBackPressed();
    Intent intent = new Intent(activity, LoginActivity.class);
    startActivity(intent);
    AppHelper.deleteTokens(activity);
    finish();
  }

  public final void loadSecurityQuestions() {
    ConsumerSecurityQuestionsUseCase useCase = new ConsumerSecurityQuestionsUseCase(AppConfig.endpoints.consumerSecurityQuestionsEndpoint);
    // The questions are requested for the encoded phone login stored in the session.
    ConsumerSecurityQuestionsUseCase.Request request = new ConsumerSecurityQuestionsUseCase.Request(new PhoneConsumer(session.getEncodedPhoneLogin()));

    // The executor calls exactly one of the two handlers, with either the response or the
    // exception.
    new UseCaseExecutor<>(useCase, this::onSecurityQuestionsLoaded, this::onSecurityQuestionsError).execute(request);
  }

  private void onSecurityQuestionsLoaded(ConsumerSecurityQuestionsUseCase.Response response) {
    // The dialog is dismissed before branching, so it closes on both the empty and the filled
    // path.
    progressDialog.dismiss();
    securityQuestions = response.securityQuestionsList;
    if(securityQuestions.isEmpty()) {
      ModalDialogs.showInfoWithCallback(activity, getString(R.string.error), getString(R.string.error_unregistered_user_from_questions), this::goToLogin);
      return;
    }
    // Only the first two questions are shown, even if the response holds more.
    firstQuestion.setText(securityQuestions.get(0).question);
    secondQuestion.setText(securityQuestions.get(1).question);
  }

  private void onSecurityQuestionsError(Exception exception) {
    if(AppConfig.DEBUG) {
      exception.printStackTrace();
    }

    progressDialog.dismiss();
    new ExceptionActionHandler(exception, activity).performAction();
    // After the handler has reacted, onBackPressed takes the user back to login and clears the
    // tokens.
    onBackPressed();
  }

  private void onSecondResponseFocusChanged(View view, boolean hasFocus){
    // Applies ADJUST_RESIZE whether focus is gained or lost, so the window resizes above the
    // keyboard while the second answer is typed.
    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
  }

  /**
   * Used from toValidate; it has the same effect as goToLogin: tokens cleared, LoginActivity
   * started, this screen closed.
   */
  private void goToLoginAfterError(){
    AppHelper.deleteTokens(activity);
    Intent intent = new Intent(activity, LoginActivity.class);
    startActivity(intent);
    finish();
  }

  private void goToLogin(){
    AppHelper.deleteTokens(activity);
    startActivity(new Intent(activity, LoginActivity.class));
    finish();
  }

  private void validateAnswersConfirmed(List securityQuestionList) {
    validateAnswers(securityQuestionList);
  }

  public final void validateAnswers(List<SecurityQuestions> securityQuestionList) {
    // The dialog is shown here because this method is reached both straight from toValidate and
    // from the loginClient callback.
    progressDialog.show();
    ValidateAnswersSecurityQuestionsUseCase validateAnswersSecurityQuestionsUseCase = new ValidateAnswersSecurityQuestionsUseCase(AppConfig.endpoints.validateAnswersSecurityQuestionsEndpoint);
    ValidateAnswersSecurityQuestionsUseCase.Request request = new ValidateAnswersSecurityQuestionsUseCase.Request(new ValidateAnswersSecurityQuestions(session.getEncodedPhoneLogin(), securityQuestionList));

    // The success lambda captures the submitted list so that the exact answers sent can be
    // forwarded.
    new UseCaseExecutor<>(
        validateAnswersSecurityQuestionsUseCase,
        response -> onValidateAnswersSuccess(securityQuestionList, response),
        this::onValidateAnswersError
    ).execute(request);
  }

  private void onValidateAnswersSuccess(List securityQuestionList, ValidateAnswersSecurityQuestionsUseCase.Response response) {
    progressDialog.dismiss();
    Intent intent = new Intent(activity, ResetPasswordValidationCode.class);
    // Cast to Serializable for putExtra; ResetPasswordValidationCode reads it back under the same
    // key so it can resend the answers later.
    intent.putExtra("securityQuestionsList",(Serializable) securityQuestionList);
    startActivity(intent);
    finish();
  }

  private void onValidateAnswersError(Exception exception) {
    if(AppConfig.DEBUG) {
      exception.printStackTrace();
    }
    progressDialog.dismiss();
    // Tokens are cleared before the handler reacts. The load-error path clears them through
    // onBackPressed instead.
    AppHelper.deleteTokens(activity);
    new ExceptionActionHandler(exception, activity).performAction();
  }

  private void initialize(){
    activity = this;
    progressDialog = new LoadingDialog(activity);
    session = new PhoneLoginStorage(activity);
    pendingRequests = new ReportTokenStorage(activity);
    // Fills the @BindView fields and wires the next button; onCreate depends on this running
    // before it attaches the focus listener.
    ButterKnife.bind(this);
  }
}
