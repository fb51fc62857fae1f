/*
 * Runs the referral step of registration: the user types a referral code, the screen logs in with
 * the stored phone, PIN and security code, checks the returned role, fetches the consumer profile
 * and then sends the code to the loyalties service. Each backend call goes through UseCaseExecutor
 * with a success and an error callback, so the flow is a chain of callbacks rather than sequential
 * code. The loading dialog is shown once in performLogin and dismissed by whichever callback ends
 * or hands off the chain. Success leads to the security questions screen; role or security code
 * failures lead back to login.
 */
package com.renvilia.consumer.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.selvatro.reset.entities.Login;
import com.selvatro.reset.entities.Referred;
import com.selvatro.reset.entities.UserId;
import com.selvatro.reset.exceptions.ExpireSecurityCodeException;
import com.selvatro.reset.exceptions.IncorrectSecurityCodeException;
import com.selvatro.reset.exceptions.InvalidSecurityCodeException;
import com.selvatro.reset.exceptions.SecurityCodeDoesNotExistException;
import com.selvatro.reset.exceptions.SecurityCodeNotFundException;
import com.selvatro.reset.useCase.login.LoginUseCase;
import com.selvatro.reset.useCase.loyalties.LoyaltiesSendReferredUseCase;
import com.renvilia.consumer.R;
import com.renvilia.consumer.login.LoginActivity;

import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;

import app.consumer.AppHelper;
import app.consumer.ConsumerActions;
import app.consumer.LoadingDialog;

import config.AppConfig;

import app.session.ConsumerProfileStorage;
import app.session.PhoneLoginStorage;
import app.session.PinUserLoginStorage;
import app.session.SecurityCodeStorage;

import app.dialogs.ModalDialogs;

import validation.FormValidator;

public class RegisterReferredNumber extends Activity {
    @BindView(R.id.referral)
    public FormEditText referral;
    /**
     * Holds this same Activity, assigned first in onCreate, and used as the Context for intents,
     * dialogs and storages.
     */
    public Activity activity;
    public LoadingDialog loadingDialog;
    /**
     * The three storages are created in onCreate and read when performLogin builds the
     * credentials, so the values are the ones stored at click time.
     */
    public PhoneLoginStorage deviceInfo;
    public PinUserLoginStorage appInfo;
    public SecurityCodeStorage session;

    /**
     * Leaves without sending any code and goes to the security questions screen; finish keeps this
     * screen off the back stack.
     */
    @OnClick
    public void cancel() {
        Intent i = new Intent(activity, RegisterSetSecurityQuestions.class);
        startActivity(i);
        finish();
    }

    /**
     * Only a referral field that passes its FormValidator rules starts the login; an invalid field
     * stops here, with no dialog and no request.
     */
    @OnClick
    public void next() {

        if (FormValidator.validate(new FormEditText[]{referral})) {
            performLogin();
        }
    }

    /***************************************************************
     * Login
     ***************************************************************/

    public final void performLogin() {
        // The dialog stays up across the login and the profile fetch, and is dismissed in
        // handleLoginResponse, handleLoginError or the profile callbacks.
        loadingDialog.show();

        // Prepare credentials to connect with backend service
        LoginUseCase loginUseCase = new LoginUseCase(AppConfig.endpoints.loginEndpoint);
        // Client id and secret come from AppConfig, and phone, PIN and security code come from
        // device storage.
        Login credentials = new Login(
                "https://changeit.example/user/password",
                AppConfig.clientId,
                AppConfig.clientSecret,
                deviceInfo.getPhoneLogin(),
                appInfo.getPinUserLogin(),
                session.getSecurityCode()
        );

        // Execute login
        new UseCaseExecutor<>(
                loginUseCase,
                this::handleLoginResponse,
                this::handleLoginError
        ).execute(new LoginUseCase.Request(credentials));
    }

    private void handleLoginResponse(LoginUseCase.Response response) {

        // Any role other than "role_consumer" is refused: the new tokens are deleted, and closing
        // the dialog runs onBackPressed, which sends the user to LoginActivity.
        if (!response.tokensStorage.get().getRol().equals("role_consumer")) {
            AppHelper.deleteTokens(activity);
            loadingDialog.dismiss();
            ModalDialogs.showInfoWithCallback(
                    activity,
                    getString(R.string.error_credentials),
                    getString(R.string.error_credentials_message),
                    () -> onBackPressed()
            );
            return;
        }

        // The fetch is handed a fresh ConsumerProfileStorage. sendReferral later reads the user id
        // from ConsumerProfileStorage, so it is started only from this fetch's success callback.
        // On failure the dialog is just dismissed and the user stays on this screen.
        ConsumerActions.fetchConsumerProfileWithCallbacks(
                activity,
                null,
                new ConsumerProfileStorage(activity),
                this::dismissAndSendReferral,
                this::dismissDialog);
    }

    private void handleLoginError(Exception exception) {

        if (AppConfig.DEBUG)
            exception.printStackTrace();

        loadingDialog.dismiss();

        // The security code exceptions are matched on the cause of the cause. These five types end
        // the registration through logoutToLogin; any other error goes to ExceptionActionHandler.
        if (exception.getCause().getCause() instanceof SecurityCodeNotFundException ||
                exception.getCause().getCause() instanceof SecurityCodeDoesNotExistException ||
                exception.getCause().getCause() instanceof InvalidSecurityCodeException ||
                exception.getCause().getCause() instanceof ExpireSecurityCodeException ||
                exception.getCause().getCause() instanceof IncorrectSecurityCodeException) {

            ModalDialogs.showInfoWithCallback(activity, getString(R.string.get_started), getString(R.string.error_security_code_register), () -> {
                logoutToLogin();
            });
        } else {
            new ExceptionActionHandler(exception, activity).performAction();
        }
    }

    /**
     * Clears both the tokens and the stored security code, so the next login cannot reuse the code
     * that was rejected.
     */
    private void logoutToLogin() {
        AppHelper.deleteTokens(activity);
        session.clear();
        Intent i = new Intent(activity, LoginActivity.class);
        startActivity(i);
        finish();
    }

    /***************************************************************
     * Send referral code
     ***************************************************************/

    public final void sendReferral() {

        // Runs after the profile fetch has succeeded; the user id taken from the stored consumer
        // is sent with the code.
        ConsumerProfileStorage consumer = new ConsumerProfileStorage(activity);

        LoyaltiesSendReferredUseCase sendReferredUseCase = new LoyaltiesSendReferredUseCase(AppConfig.endpoints.loyaltiesSendReferredEndpoint);
        // The code is trimmed, so leading or trailing spaces typed by the user are not sent.
        LoyaltiesSendReferredUseCase.Request request = new LoyaltiesSendReferredUseCase.Request(
                new Referred(
                        new UserId(consumer.getConsumer().userId.toString()),
                        referral.getText().toString().trim()));

        // Send the referral code
        new UseCaseExecutor<>(
                sendReferredUseCase,
                this::handleReferralResponse,
                this::handleReferralError
        ).execute(request);
    }

    private void goToSecurityQuestions() {
        Intent i = new Intent(activity, RegisterSetSecurityQuestions.class);
        startActivity(i);
        finish();
    }

    /**
     * On success the user sees a confirmation and then moves on to the security questions screen.
     */
    private void handleReferralResponse(LoyaltiesSendReferredUseCase.Response response) {
        loadingDialog.dismiss();
        ModalDialogs.showInfoWithCallback(
                activity,
                null,
                getString(R.string.referred_register_success),
                () -> goToSecurityQuestions()
        );
    }

    /**
     * Unlike a login error, a referral error also deletes the session tokens before
     * ExceptionActionHandler decides what to do.
     */
    private void handleReferralError(Exception exception) {

        if (AppConfig.DEBUG)
            exception.printStackTrace();

        loadingDialog.dismiss();
        AppHelper.deleteTokens(activity);
        new ExceptionActionHandler(exception, activity).performAction();
    }

    private void dismissAndSendReferral() {
        loadingDialog.dismiss();
        sendReferral();
    }

    private void dismissDialog() {
        loadingDialog.dismiss();
    }

    /**
     * Back does not return to the previous screen: it drops the tokens and restarts at
     * LoginActivity.
     */
    @Override
    public void onBackPressed() {
        AppHelper.deleteTokens(activity);
        Intent i = new Intent(activity, LoginActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_referred);

        // activity must be set before the following lines, because the dialog and storages are
        // built with it as their Context.
        this.activity = this;
        this.loadingDialog = new LoadingDialog(activity);
        this.deviceInfo = new PhoneLoginStorage(activity);
        this.appInfo = new PinUserLoginStorage(activity);
        this.session = new SecurityCodeStorage(activity);

        // Binding happens after setContentView so that the referral view and the click targets
        // exist in the layout.
        ButterKnife.bind(this);

        AppHelper.logEventWithLocation(activity, AppConfig.referredScreenEvent, deviceInfo.getPhoneLogin(), null);

    }

}
