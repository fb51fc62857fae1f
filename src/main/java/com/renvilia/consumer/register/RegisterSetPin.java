/*
 * Collects a four-digit PIN in two passes, choice then confirmation, for either a new registration
 * or a PIN reset. firstEntry picks the pass: next() stores the first PIN and switches to
 * confirmation, while back and problem() return to the first pass. The text watcher set up in
 * onCreate redraws the dots, enables next in the first pass and, in the second, compares the PINs
 * once four digits are typed. A match either calls resetPin, which sends the new PIN with the
 * stored phone and reset code, or stores it as the password in registerBasic and moves on to
 * RegisterVideoIdentification.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvatro.reset.entities.RegisterBasic;
import com.selvatro.reset.entities.ResetPasswordOnLogin;
import com.selvatro.reset.useCase.login.ResetPasswordLoginUseCase;
import com.renvilia.consumer.R;
import com.renvilia.consumer.login.LoginActivity;
import com.renvilia.consumer.login.resetPassword.ResetPasswordQuestions;
import com.renvilia.consumer.register.videoId.RegisterVideoIdentification;

import app.consumer.AppHelper;
import app.consumer.LoadingDialog;
import config.AppConfig;
import app.dialogs.ModalDialogs;
import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;
import app.session.PhoneLoginStorage;

public class RegisterSetPin extends Activity {
    public Activity activity;
    /**
     * firstPin holds the first pass's entry; resetCode comes from the code extra and is read only
     * when fromReset is true.
     */
    public String firstPin,resetCode;
    /**
     * Read from the intent in onCreate and false when the extra is absent; true selects the reset
     * path over registration.
     */
    public Boolean fromReset;
    /**
     * True during the first pass; the watcher and onBackPressed branch on it.
     */
    public Boolean firstEntry = true;
    public LoadingDialog loadingDialog;
    public PhoneLoginStorage sessionHelper;
    public RegisterBasic registerBasic;

    @BindView(R.id.next)
    public Button next;
    @BindView(R.id.problem)
    public TextView problem;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.keyboardNumeric)
    public EditText keyboardNumeric;

    /**
     * firstEntry is set false before the field is cleared, so the watcher call caused by
     * setText("") sees the confirmation pass with length 0 and does nothing. The button can only
     * be tapped after the watcher enabled it at exactly four digits.
     */
    @OnClick
    public void next() {
        firstEntry = false;
        firstPin = keyboardNumeric.getText().toString();
        keyboardNumeric.setText("");
        title.setText(getString(R.string.confirm_new_pin));
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        next.setVisibility(View.GONE);
        problem.setVisibility(View.GONE);
        AppHelper.showKeyboard(activity, keyboardNumeric);
    }

    /**
     * In the first pass, back leaves the screen: to ResetPasswordQuestions when fromReset is true,
     * to RegisterSetMobile otherwise. In the confirmation pass it discards firstPin and restarts
     * the first pass. firstEntry is set true before clearing, so the watcher run by setText("")
     * disables next again.
     */
    @Override
    public void onBackPressed() {
        if (firstEntry) {
            if (fromReset)
                startActivity(new Intent(activity, ResetPasswordQuestions.class));
            else
                startActivity(new Intent(activity, RegisterSetMobile.class));
            finish();
        } else {
            firstEntry = true;
            keyboardNumeric.setText("");
            title.setText(getString(R.string.chosse_your_pin));
            firstPin = "";
            next.setVisibility(View.VISIBLE);
            problem.setVisibility(View.GONE);
        }
        AppHelper.showKeyboard(activity, keyboardNumeric);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_set_pin);
        activity = this;
        loadingDialog = new LoadingDialog(activity);
        sessionHelper = new PhoneLoginStorage(activity);

        ButterKnife.bind(this);
        Intent intent = getIntent();
        fromReset = intent.getBooleanExtra("fromReset", false);
        registerBasic = (RegisterBasic) intent.getSerializableExtra("basicRegister");

        // Registration needs the object, but a reset may arrive without it, and the reset path
        // never reads registerBasic.
        if (registerBasic == null && !fromReset)
            ModalDialogs.showInfoWithCallback(activity, getString(R.string.error), getString(R.string.register_basic_not_fund_error), this::goToMobileNumber);
        else {
            if (fromReset) {
                resetCode = intent.getStringExtra("code");
            } else {
                // Only the registration path logs, since a reset may have no registerBasic.
                AppHelper.logEventWithLocation(activity, AppConfig.EVENT_REGISTER_PIN, registerBasic.phone, null);
            }
            LinearLayout pointsLayout = (LinearLayout) findViewById(R.id.pinViewPoints);
            AppHelper.showKeyboard(activity, keyboardNumeric);
            // Draws four PIN dots with none filled; the watcher redraws them with the current
            // length on every change.
            AppHelper.addCredentialPoints(activity, pointsLayout, 4, 0, true);
            next.setEnabled(false);

            keyboardNumeric.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

                @Override
                public void onTextChanged(final CharSequence sequence, int i, int i2, int i3) {
                    AppHelper.addCredentialPoints(activity, pointsLayout, 4, sequence.length(), true);
                    if (firstEntry) {
                        if (keyboardNumeric.length() == 4) {
                            next.setEnabled(true);
                        } else {
                            next.setEnabled(false);
                        }
                    } else {
                        // Nothing happens until the confirmation reaches four digits; fewer digits
                        // only redraw the dots.
                        if (keyboardNumeric.length() == 4) {
                            if (firstPin.equals(keyboardNumeric.getText().toString())) {
                                // In the reset path the PIN goes straight to resetPin and
                                // registerBasic is left untouched.
                                if (fromReset)
                                    resetPin(sequence.toString());
                                else {
                                    Intent toStep2 = new Intent(activity, RegisterVideoIdentification.class);
                                    // The PIN becomes the fifth constructor argument, the password
                                    // field; every other field is copied unchanged.
                                    registerBasic = new RegisterBasic(
                                            registerBasic.name,
                                            registerBasic.middle_name,
                                            registerBasic.surname,
                                            registerBasic.family_name,
                                            sequence.toString(),
                                            registerBasic.prefix,
                                            registerBasic.phone,
                                            registerBasic.email,
                                            registerBasic.countryOfBirth,
                                            registerBasic.nationality,
                                            registerBasic.nationality_id,
                                            registerBasic.country,
                                            registerBasic.country_id,
                                            registerBasic.province,
                                            registerBasic.province_id,
                                            registerBasic.city,
                                            registerBasic.city_id,
                                            registerBasic.sector,
                                            registerBasic.sector_id,
                                            registerBasic.street,
                                            registerBasic.number,
                                            registerBasic.buildingName,
                                            registerBasic.birthDate,
                                            registerBasic.gender,
                                            registerBasic.idNum,
                                            registerBasic.typeDocument,
                                            registerBasic.avatar,
                                            registerBasic.national_identity_document,
                                            registerBasic.national_identity_document_back,
                                            registerBasic.validation_document_id,
                                            registerBasic.job);
                                    toStep2.putExtra("basicRegister", registerBasic);
                                    startActivity(toStep2);
                                    finish();
                                }
                            } else {
                                // On mismatch, the dialog's callback clears the field and stays
                                // in the confirmation phase with the first PIN kept.
                                ModalDialogs.showInfoWithCallback(activity, getString(R.string.error), getString(R.string.error_credential_not_equals), () -> {
                                    keyboardNumeric.setText("");
                                    AppHelper.toggleKeyboard(activity);
                                });
                            }
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {}
            });
        }
    }

    /**
     * Performs the same restart as back in the confirmation pass: firstPin is cleared and the
     * first-pass title and next button are shown again.
     */
    @OnClick
    public void problem() {
        firstEntry = true;
        keyboardNumeric.setText("");
        title.setText(getString(R.string.chosse_your_pin));
        firstPin = "";
        next.setVisibility(View.VISIBLE);
        problem.setVisibility(View.GONE);
        AppHelper.showKeyboard(activity, keyboardNumeric);
    }

    private void goToMobileNumber() {
        startActivity(new Intent(activity, RegisterSetMobile.class));
        finish();
    }

    private void goToLogin() {
        AppHelper.deleteTokens(activity);
        startActivity(new Intent(activity, LoginActivity.class));
        finish();
    }

    /**
     * Shows the loading dialog, then sends the encoded phone from PhoneLoginStorage, resetCode and
     * the new PIN. The success and error handlers both dismiss the dialog.
     */
    public final void resetPin(String sequence) {
        loadingDialog.show();
        ResetPasswordLoginUseCase resetPasswordLoginUseCase = new ResetPasswordLoginUseCase(AppConfig.endpoints.resetPasswordLoginEndpoint);
        ResetPasswordLoginUseCase.Request request = new ResetPasswordLoginUseCase.Request(new ResetPasswordOnLogin(sessionHelper.getEncodedPhoneLogin(),resetCode,sequence));
        new UseCaseExecutor<>(resetPasswordLoginUseCase, this::onPinResetSuccess, this::onPinResetError).execute(request);
    }

    private void onPinResetSuccess(ResetPasswordLoginUseCase.Response response) {
        loadingDialog.dismiss();
        // Login opens only when the success dialog's callback runs goToLogin, which deletes tokens
        // first.
        ModalDialogs.showInfoWithCallback(activity, getString(R.string.success), getString(R.string.reset_pin_success), this::goToLogin);
    }

    /**
     * Tokens are deleted before ExceptionActionHandler acts, so a failed reset leaves no stored
     * tokens behind.
     */
    private void onPinResetError(Exception exception) {
        if (AppConfig.DEBUG) exception.printStackTrace();
        loadingDialog.dismiss();
        AppHelper.deleteTokens(activity);
        new ExceptionActionHandler(exception, activity).performAction();
    }
}
