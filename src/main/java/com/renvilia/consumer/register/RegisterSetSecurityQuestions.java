/*
 * Collects answers to two security questions, then finishes consumer registration by logging in
 * and posting those answers. onCreate fills both spinners; when the cached question store is
 * empty, it logs the client in first. Pressing next checks that questions were loaded, validates
 * both answer fields, rejects the same question picked twice and builds the answers list. It then
 * calls loginUser, whose success chains into completeRegistration, and that success clears
 * sessionStore and opens the success screen. The answers field is written by toMobileNumber and
 * read by completeRegistration, so registration must not run before next has built it.
 */
package com.renvilia.consumer.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.selvatro.reset.entities.Login;
import com.selvatro.reset.entities.RegisterComplete;
import com.selvatro.reset.entities.SecurityQuestions;
import com.selvatro.reset.exceptions.ExpireSecurityCodeException;
import com.selvatro.reset.exceptions.IncorrectSecurityCodeException;
import com.selvatro.reset.exceptions.InvalidSecurityCodeException;
import com.selvatro.reset.exceptions.SecurityCodeDoesNotExistException;
import com.selvatro.reset.exceptions.SecurityCodeNotFundException;
import com.selvatro.reset.useCase.login.LoginUseCase;
import com.selvatro.reset.useCase.register.RegisterCompleteConsumerUseCase;
import com.renvilia.consumer.R;
import com.renvilia.consumer.login.LoginActivity;

import app.consumer.AppHelper;
import app.consumer.ConsumerActions;
import app.consumer.LoadingDialog;
import app.dialogs.ModalDialogs;
import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;
import app.session.PhoneLoginStorage;
import app.session.PinUserLoginStorage;
import app.session.ReportTokenStorage;
import app.session.SecurityCodeStorage;

import validation.FormValidator;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;

public class RegisterSetSecurityQuestions extends Activity{
    public Activity activity;
    public LoadingDialog progressDialog;

    /**
     * Checked in onCreate: when it is empty, the client has to log in before the questions can be
     * loaded.
     */
    public ReportTokenStorage questionCache;
    public PinUserLoginStorage sessionStore;
    public PhoneLoginStorage pinStore;

    public SecurityCodeStorage securityCodeStore;

    @BindView(R.id.firstQuestion)
    public FormEditText firstQuestion;
    @BindView(R.id.secondQuestion)
    public FormEditText secondQuestion;
    @BindView(R.id.firstSpinner)
    public Spinner firstSpinner;
    @BindView(R.id.secondSpinner)
    public Spinner secondSpinner;
    @BindView(R.id.scroll)
    public ScrollView scroll;

    /**
     * Built only in toMobileNumber from the two selected questions and the typed answers;
     * completeRegistration sends it as it stands.
     */
    public List<SecurityQuestions> answers;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_your_securiry_questions);

        activity = this;

        questionCache = new ReportTokenStorage(this);
        progressDialog = new LoadingDialog(activity);
        pinStore = new PhoneLoginStorage(activity);
        sessionStore = new PinUserLoginStorage(activity);
        securityCodeStore = new SecurityCodeStorage(activity);

        // Binding has to follow setContentView and come before the spinner and focus-listener uses
        // below, or those fields are still null.
        ButterKnife.bind(this);

        AppHelper.logEventWithLocation(activity,AppConfig.EVENT_SECURITY_QUESTIONS,pinStore.getPhoneLogin(), null);

        if (!questionCache.isEmpty())
            ConsumerActions.loadSecretQuestions(activity, progressDialog, firstSpinner, secondSpinner);
        else
            ConsumerActions.loginClient(activity, progressDialog, this::reloadSpinnersOnEmpty);

        // When the second answer field gains focus, the scroll view jumps to its bottom so the
        // lower part of the form is in view.
        secondQuestion.setOnFocusChangeListener(this::scrollOnFocusChange);
    }

    @Override
    public void onBackPressed() {
        // Clears stored tokens, then replaces this screen with the referral-number step instead of
        // the default back behaviour.
        AppHelper.deleteTokens(activity);

        Intent intent = new Intent(activity, RegisterReferredNumber.class);
        startActivity(intent);
        finish();
    }

    private void reloadSpinnersOnEmpty(){
        ConsumerActions.loadSecretQuestions(activity, progressDialog, firstSpinner, secondSpinner);
    }

    /**
     * Performs the same load as reloadSpinnersOnEmpty; it serves as the callback after the retry
     * login started in toMobileNumber.
     */
    private void reloadSpinnersOnRetry(){
        ConsumerActions.loadSecretQuestions(activity, progressDialog, firstSpinner, secondSpinner);
    }

    private void scrollOnFocusChange(View view, boolean hasFocus) {
        if (hasFocus)
            scroll.fullScroll(ScrollView.FOCUS_DOWN);
    }

    @OnClick(R.id.next)
    public void toMobileNumber() {
        FormEditText[] toValidate = {firstQuestion, secondQuestion};
        // A missing or empty adapter means the question list never loaded. The user is told, a new
        // login and load is started, and no answers are read.
        if( ( firstSpinner.getAdapter() == null) || firstSpinner.getAdapter().isEmpty() ) {
            ModalDialogs.showInfo(activity, this.getString(R.string.error), this.getString(R.string.security_questions_are_empty));
            ConsumerActions.loginClient(activity, progressDialog, this::reloadSpinnersOnRetry);
            return;
        }
        SecurityQuestions firstEntry = (SecurityQuestions) firstSpinner.getSelectedItem();
        SecurityQuestions secondEntry = (SecurityQuestions) secondSpinner.getSelectedItem();
        if(FormValidator.validate(toValidate)){
            // Ids are compared as strings. For example, if both spinners hold the question with id
            // 3, the equal-questions error is shown and nothing is sent.
            if(!firstEntry.id.toString().equals(secondEntry.id.toString())){
                answers = new ArrayList<>();
                // Each answer keeps the question's id and text and adds the typed answer without
                // trimming.
                answers.add(new SecurityQuestions(firstEntry.id, firstEntry.question, firstQuestion.getText().toString()));
                answers.add(new SecurityQuestions(secondEntry.id, secondEntry.question, secondQuestion.getText().toString()));
                loginUser();
            } else ModalDialogs.showInfo(activity, this.getString(R.string.error), this.getString(R.string.security_questions_are_equals));
        }
    }

    public final void loginUser(){

        // Login needs both the stored PIN and the stored phone. If either is empty, the backend is
        // not called and the dialog's callback opens the login screen.
        if (sessionStore.isEmpty() || pinStore.isEmpty()){
            ModalDialogs.showInfoWithCallback(activity, this.getString(R.string.error), this.getString(R.string.pin_is_void), this::goToLogin);
            return;
        }

        progressDialog.show();

        LoginUseCase useCase = new LoginUseCase(AppConfig.endpoints.loginEndpoint);
        // The request combines the client id and secret from config with the stored phone, the
        // stored PIN and the stored security code.
        LoginUseCase.Request request = new LoginUseCase.Request(new Login(
                "https://changeit.backend.example/user/password",
                AppConfig.clientId,
                AppConfig.clientSecret,
                pinStore.getPhoneLogin(),
                sessionStore.getPinUserLogin(),
                securityCodeStore.getSecurityCode()
        ));

        // Login success goes straight into completeRegistration. The progress dialog shown above
        // stays open there until onRegisterSuccess or an error path dismisses it.
        new UseCaseExecutor<>(
                useCase,
                this::onLoginSuccess,
                this::onLoginError
        ).execute(request);
    }

    /**
     * Unlike goToLoginAfterError, this keeps the security code and does not finish, so this screen
     * stays in the back stack.
     */
    private void goToLogin(){
        AppHelper.deleteTokens(activity);

        Intent intent = new Intent(activity, LoginActivity.class);
        startActivity(intent);
    }

    private void goToLoginAfterError(){
        AppHelper.deleteTokens(activity);
        securityCodeStore.clear();

        Intent intent = new Intent(activity, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * The login response is not read; its success only triggers completeRegistration.
     */
    private void onLoginSuccess(Object response){
        completeRegistration();
    }

    private void onLoginError(Exception e){
        if (AppConfig.DEBUG)
            e.printStackTrace();

        progressDialog.dismiss();

        // Tests the cause of the cause. Any of these five security-code failures shows a dialog
        // that clears the code and goes to login. Every other failure goes to the shared handler.
        if ((e.getCause().getCause() instanceof SecurityCodeNotFundException) ||
            (e.getCause().getCause() instanceof SecurityCodeDoesNotExistException) ||
            (e.getCause().getCause() instanceof InvalidSecurityCodeException) ||
            (e.getCause().getCause() instanceof ExpireSecurityCodeException) ||
            (e.getCause().getCause() instanceof IncorrectSecurityCodeException)) {
            ModalDialogs.showInfoWithCallback(
                activity,
                getString(R.string.get_started),
                getString(R.string.error_security_code_register),
                this::goToLoginAfterError
            );
        } else
            new ExceptionActionHandler(e, activity).performAction();
    }

    public final void completeRegistration(){
        // The second argument is null; only the answers list built by toMobileNumber is sent.
        RegisterComplete registerCompleteObj =  new RegisterComplete(answers, null);

        RegisterCompleteConsumerUseCase useCase = new RegisterCompleteConsumerUseCase(AppConfig.endpoints.registerCompleteEndpoint);
        RegisterCompleteConsumerUseCase.Request request = new RegisterCompleteConsumerUseCase.Request(registerCompleteObj);

        new UseCaseExecutor<>(
                useCase,
                this::onRegisterSuccess,
                this::onRegisterError
        ).execute(request);
    }

    private void onRegisterSuccess(Object response){
        // sessionStore is cleared only after registration succeeds, so after a failed attempt the
        // next tap can still pass the check in loginUser.
        sessionStore.clear();
        progressDialog.dismiss();

        Intent intent = new Intent(activity, RegisterAccountSuccess.class);
        startActivity(intent);
        finish();
    }

    private void onRegisterError(Exception e){
        if (AppConfig.DEBUG)
            e.printStackTrace();

        progressDialog.dismiss();
        // A registration failure drops the tokens but keeps sessionStore, unlike the success path.
        AppHelper.deleteTokens(activity);
        new ExceptionActionHandler(e, activity).performAction();
    }
}
