/*
 * Runs the phone-code step of registration. The user types into a numeric field while a row of PIN
 * points mirrors how many digits are in it, and the sixth digit triggers server validation.
 * validatePhone sends the code with the phone number read from PhoneLoginStorage. Its executor
 * callbacks either store the code and reveal next, or clear the field and reveal retry. Resending
 * goes through a confirm dialog and the same loginClient wrapper before the SMS is requested, and
 * back returns to login after deleting tokens.
 */
package com.renvilia.consumer.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvatro.reset.entities.CodePhoneValidation;
import com.selvatro.reset.useCase.register.RegisterValidationPhoneUseCase;
import com.renvilia.consumer.R;
import com.renvilia.consumer.login.LoginActivity;

import app.error.UseCaseExecutor;

import androidx.core.content.ContextCompat;

import app.consumer.LoadingDialog;
import app.consumer.ConsumerActions;

import app.consumer.AppHelper;
import app.session.PhoneLoginStorage;
import app.session.SecurityCodeStorage;

import config.AppConfig;

import app.dialogs.ModalDialogs;

public class RegisterValidationCode extends Activity {

    @BindView(R.id.keyboardNumeric)
    public EditText keyboardNumeric;
    @BindView(R.id.pinViewPoints)
    public LinearLayout pinViewPoints;
    @BindView(R.id.layoutResponse)
    public LinearLayout layoutResponse;
    @BindView(R.id.responseIcon)
    public ImageView responseIcon;
    @BindView(R.id.responseText)
    public TextView responseText;
    @BindView(R.id.layoutButtons)
    public LinearLayout layoutButtons;
    @BindView(R.id.retry)
    public Button retry;
    @BindView(R.id.next)
    public Button next;
    /**
     * activity aliases this Activity so lambdas and helpers get a context. session supplies the
     * phone number sent with validation and resend, and phoneStore receives the code once the
     * server accepts it.
     */
    public Activity activity;
    public LoadingDialog progressDialog;
    public PhoneLoginStorage session;
    public SecurityCodeStorage phoneStore;
    /**
     * Read from the intent extra "resend" in onCreate; when true, the resend confirmation opens as
     * soon as the screen is created.
     */
    public boolean resendRequested = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_validation_code);
        activity = this;
        progressDialog = new LoadingDialog(activity);
        session = new PhoneLoginStorage(activity);
        phoneStore = new SecurityCodeStorage(activity);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        Intent extras = getIntent();
        if (extras != null) {
            resendRequested = extras.getBooleanExtra("resend", false);
        }
        if (resendRequested) resendCode();
        AppHelper.logEventWithLocation(activity, AppConfig.EVENT_PHONE_CODE_OPENED, session.getPhoneLogin(), null);
        // The result area and buttons start hidden; only a validation result makes them visible.
        layoutButtons.setVisibility(View.GONE);
        layoutResponse.setVisibility(View.GONE);
        AppHelper.showKeyboard(activity, keyboardNumeric);
        AppHelper.addCredentialPoints(activity, pinViewPoints, 6, 0, true);
        keyboardNumeric.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Redraws pinViewPoints with the current length on every change, including the
                // empty string after setText(""), so the points follow the field.
                AppHelper.addCredentialPoints(activity, pinViewPoints, 6, s.length(), true);
                // Validate as soon as all six digits are entered
                if (s.length() == 6) {
                    // The validation is handed to ConsumerActions.loginClient as its callback
                    // rather than run directly. Clearing the field after a failure fires this
                    // watcher with length 0, so it does not revalidate.
                    ConsumerActions.loginClient(activity, progressDialog, () -> validatePhone(s.toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void sendPhoneCode() {
        AppHelper.resendSmsValidation(activity, progressDialog, session.getPhoneLogin());
    }

    private void confirmSendPhoneCode() {
        ConsumerActions.loginClient(activity, progressDialog, () -> sendPhoneCode());
    }

    /**
     * Success path: the accepted code is saved to SecurityCodeStorage and only next is shown, so
     * the user can go on but not retry.
     */
    private void onPhoneVerified(String code, Object response) {
        progressDialog.dismiss();
        layoutButtons.setVisibility(View.VISIBLE);
        retry.setVisibility(View.GONE);
        next.setVisibility(View.VISIBLE);
        layoutResponse.setVisibility(View.VISIBLE);
        phoneStore.setSecurityCode(code);
        responseText.setText(getString(R.string.phone_verified));
        responseIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.success_big));
    }

    /**
     * Failure path: shows retry and hides next, then empties the field so a new code can be typed.
     * The stack trace prints only when AppConfig.DEBUG is set.
     */
    private void onValidationFailed(Exception e) {
        if (AppConfig.DEBUG) e.printStackTrace();
        progressDialog.dismiss();
        layoutButtons.setVisibility(View.VISIBLE);
        layoutResponse.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        next.setVisibility(View.GONE);
        responseText.setText(getString(R.string.error_validation_code));
        responseIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.error));
        keyboardNumeric.setText("");
        AppHelper.addCredentialPoints(activity, pinViewPoints, 6, 0, true);
    }

    public final void validatePhone(final String code) {
        // Shows the loading dialog, which both callbacks dismiss; the request pairs the typed code
        // with the phone stored in PhoneLoginStorage.
        progressDialog.show();
        RegisterValidationPhoneUseCase registerValidationPhoneUseCase = new RegisterValidationPhoneUseCase(AppConfig.endpoints.registerValidationPhoneEndpoint);
        RegisterValidationPhoneUseCase.Request request = new RegisterValidationPhoneUseCase.Request(new CodePhoneValidation(code, session.getPhoneLogin()));
        new UseCaseExecutor<>(registerValidationPhoneUseCase,
                response -> onPhoneVerified(code, response),
                this::onValidationFailed).execute(request);
    }

    @OnClick(R.id.next)
    public void next() {
        // finish() removes this screen, so back from the contract screen does not land here.
        startActivity(new Intent(activity, RegisterContractMessage.class));
        finish();
    }

    @OnClick(R.id.retry)
    public void retry() {
        // Clears the input and resets the indicator, but leaves the error message visible until
        // the next result replaces it.
        keyboardNumeric.setText("");
        AppHelper.addCredentialPoints(activity, pinViewPoints, 6, 0, true);
    }

    @OnClick(R.id.resendCode)
    public void resendCode() {
        // Nothing is sent until the user confirms; the confirm callback goes through
        // confirmSendPhoneCode, which wraps sendPhoneCode in loginClient.
        ModalDialogs.showSimpleConfirm(activity, getString(R.string.resend_code), getString(R.string.resend_code_message),
                this::confirmSendPhoneCode);
    }

    @Override
    public void onBackPressed() {
        // Replaces default back handling: opens login, deletes stored tokens and finishes, so the
        // registration step is abandoned rather than popped.
        AppHelper.showKeyboard(activity, keyboardNumeric);
        startActivity(new Intent(activity, LoginActivity.class));
        AppHelper.deleteTokens(activity);
        finish();
    }
}
