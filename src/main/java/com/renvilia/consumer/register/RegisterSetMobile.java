/*
 * Collects the phone number that starts a new registration and asks the server whether it is
 * already registered. onCreate binds the views, starts an all-null RegisterBasic, disables the
 * dial-code spinner and attaches a 10-character minimum to the number field. next() checks that
 * minimum, a three-digit area prefix and the terms checkbox, then gives submitPhoneValidation to
 * ConsumerActions.loginClient as its callback. submitPhoneValidation stores dial code and number
 * in registerBasic and runs the validation use case. Its two handlers dismiss the loading dialog,
 * then either stop on an already-registered number or move on to RegisterSetPin carrying
 * registerBasic.
 */
package com.renvilia.consumer.register;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.selvatro.reset.entities.RegisterBasic;
import com.selvatro.reset.entities.ValidatePhoneNumber;
import com.selvatro.reset.useCase.register.ValidatePhoneNumberToRegisterUseCase;
import com.renvilia.consumer.R;
import com.renvilia.consumer.login.LoginActivity;

import ui.adapters.LabelValueArrayAdapter;
import app.consumer.AppHelper;
import app.consumer.ConsumerActions;
import app.consumer.LoadingDialog;
import config.AppConfig;
import app.dialogs.ModalDialogs;
import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;
import validation.FormValidator;
import validation.MinLengthValidator;
import app.countrycodes.CountryPrefix;
import app.countrycodes.CountryPrefixes;
import com.andreabaccega.formedittextvalidator.AndValidator;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RegisterSetMobile extends Activity {
    public Activity activity;
    /**
     * Handed to loginClient in next() and dismissed in both result handlers of the validation
     * call.
     */
    public LoadingDialog loadingDialog;
    /**
     * Replaced through the constructor, never changed in place, whenever a field is set, so the
     * newest object is the one passed on.
     */
    public RegisterBasic registerBasic;

    @BindView(R.id.toRegister)
    public TextView toRegister;

    @BindView(R.id.mobileNumber)
    public FormEditText mobileNumber;

    @BindView(R.id.accept_terms)
    public CheckBox accept_terms;


    @BindView(R.id.prefixSpinner)
    public Spinner prefixSpinner;

    /**
     * Leaving this first step returns to login and deletes stored tokens.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(activity, LoginActivity.class));
        AppHelper.deleteTokens(activity);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_your_mobile);
        activity = this;
        loadingDialog = new LoadingDialog(activity);
        ButterKnife.bind(this);

        // Every field starts null; submitPhoneValidation fills only prefix and phone and copies
        // the rest.
        registerBasic = new RegisterBasic(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);

        AppHelper.showKeyboard(activity, mobileNumber);
        setupPrefixSpinner();
        setupPhoneValidator();

        toRegister.setVisibility(View.GONE);
    }

    @OnClick
    public void termsAndConditions() {
        AppHelper.openUrl(activity, Uri.parse("http://www.walletapp.example/terminosycondiciones"));
    }

    /**
     * Checks run in order, and each failure returns early: first the 10-character minimum, then
     * the prefix test, which needs at least three characters, then the terms checkbox. The number
     * goes to the server only inside loginClient's callback.
     */
    @OnClick
    public void next() {
        if (FormValidator.validate(new FormEditText[]{mobileNumber})) {
            String phone = mobileNumber.getText().toString();
            if(!isValidPhonePrefix(phone)){
                mobileNumber.setError(getString(R.string.input_phone_min_length_error));
                return;
            }
            if (!accept_terms.isChecked()) {
                ModalDialogs.showInfo(activity, getString(R.string.error), getString(R.string.error_terms));
                return;
            }
            ConsumerActions.loginClient(activity, loadingDialog, () -> {
                submitPhoneValidation();
            });
        }
    }

    /**
     * True only when the first three characters match one of the three accepted prefixes, e.g.
     * "8295551234" passes and "7005551234" fails. next() calls it only after the 10-character
     * minimum has passed, so the substring has its three characters.
     */
    public final boolean isValidPhonePrefix(String phone) {
        String pref = phone.substring(0,3);
        AppHelper.logDebug("PRIMEROS NUMEROS==== "+pref);
        if(pref.equals("809") || pref.equals("829") || pref.equals("849")) return true;
        return false;
    }

    /**
     * The spinner is disabled and no code here changes its selection, so it stays on the adapter's
     * first entry, whose dial code submitPhoneValidation reads.
     */
    public final void setupPrefixSpinner() {
        prefixSpinner.setEnabled(false);
        LabelValueArrayAdapter adapter = new LabelValueArrayAdapter(activity, R.layout.custom_spinner, CountryPrefixes.getAll());
        prefixSpinner.setAdapter(adapter);
    }

    /**
     * The stored phone is the dial code plus the typed digits with no separator, while the request
     * sends the URL-encoded dial code and the bare typed number separately.
     */
    public final void submitPhoneValidation() {
        CountryPrefix selectedValues = (CountryPrefix) prefixSpinner.getSelectedItem();
        String phoneNumber = selectedValues.dialCode + mobileNumber.getText().toString();

        registerBasic = new RegisterBasic(
                registerBasic.name,
                registerBasic.middle_name,
                registerBasic.surname,
                registerBasic.family_name,
                registerBasic.password,
                selectedValues.dialCode,
                phoneNumber,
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

        ValidatePhoneNumberToRegisterUseCase validateRegisterUseCase = new ValidatePhoneNumberToRegisterUseCase(AppConfig.endpoints.validatePhoneNumberToRegisterEndpoint);

        String prefix;
        // Encoding turns symbols such as "+" into "%2B". Every Java platform supports UTF-8, so
        // the raw dial code is only a fallback for the checked exception.
        try {
            prefix = URLEncoder.encode(selectedValues.dialCode, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            if (AppConfig.DEBUG) e.printStackTrace();
            prefix = selectedValues.dialCode;
        }
        ValidatePhoneNumberToRegisterUseCase.Request request = new ValidatePhoneNumberToRegisterUseCase.Request(new ValidatePhoneNumber(prefix, mobileNumber.getText().toString()));

        new UseCaseExecutor<>(validateRegisterUseCase, this::onPhoneValidated, this::onValidationError).execute(request);
    }

    /**
     * An already-registered number stays here behind an error dialog. Otherwise the event is
     * logged and RegisterSetPin starts with fromReset false and the updated registerBasic. The
     * loading dialog is dismissed in both branches.
     */
    private void onPhoneValidated(ValidatePhoneNumberToRegisterUseCase.Response response) {
        if (response.validationIsRegistered.isRegistered)
            ModalDialogs.showInfo(activity, getString(R.string.error), activity.getString(R.string.error_user_already_exist));
        else {
            AppHelper.logEventWithLocation(activity, AppConfig.EVENT_REGISTER_MOBILE, mobileNumber.getText().toString(), null);
            Intent toSetPin = new Intent(activity, RegisterSetPin.class);
            toSetPin.putExtra("fromReset", false);
            toSetPin.putExtra("basicRegister", registerBasic);
            startActivity(toSetPin);
            finish();
        }
        loadingDialog.dismiss();
    }

    /**
     * Dismisses the loading dialog first, so it is closed whatever action the handler takes.
     */
    private void onValidationError(Exception exception) {
        if (AppConfig.DEBUG) exception.printStackTrace();
        loadingDialog.dismiss();
        new ExceptionActionHandler(exception, activity).performAction();
    }

    /**
     * Adds a 10-character minimum that FormValidator.validate checks in next().
     */
    public final void setupPhoneValidator() {
        mobileNumber.addValidator(new AndValidator(new MinLengthValidator(getString(R.string.input_phone_min_length_error), Integer.valueOf(10))));
    }
}
