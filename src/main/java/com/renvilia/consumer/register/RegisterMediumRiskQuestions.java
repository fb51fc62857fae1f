/*
 * Registration step that collects answers to two extra questions. It then submits them and
 * registers the user. onCreate reads the RegisterBasic from the intent, or sends the user to
 * RegisterSetMobile if it is missing. Otherwise it logs a view event and requests GPS updates.
 * next validates both fields, logs an event with the last known location, and runs
 * ConsumerActions.loginClient. Its callback starts a chain that saves the extra answers, then
 * calls the basic registration. On success the chain stores the phone and password and opens
 * RegisterValidationCode. Tokens are deleted on pause and on back, and location updates are
 * removed on destroy.
 */
package com.renvilia.consumer.register;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.selvatro.reset.entities.AdmissionQuestionsExtra;
import com.selvatro.reset.entities.RegisterBasic;
import com.selvatro.reset.exceptions.InvalidDocumentOrPhoneException;
import com.selvatro.reset.exceptions.InvalidEncodeException;
import com.selvatro.reset.exceptions.KycValidationMatchException;
import com.selvatro.reset.exceptions.UserAlreadyExistsExceptions;
import com.selvatro.reset.exceptions.WMSRegistrationException;
import com.selvatro.reset.useCase.register.RegisterBasicUseCase;
import com.selvatro.reset.useCase.register.RegisterExtraAdmissionQuestionsUseCase;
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

import validation.FormValidator;

import androidx.core.content.ContextCompat;

import config.AppConfig;

public class RegisterMediumRiskQuestions extends Activity implements LocationListener {

    @BindView(R.id.firstQuestion)
    public FormEditText firstQuestion;

    @BindView(R.id.secondQuestion)
    public FormEditText secondQuestion;

    public Activity activity;

    public RegisterBasic basicRegister;

    /**
     * One dialog is shared by loginClient and both request callbacks. Each end of the chain
     * dismisses it.
     */
    public LoadingDialog progressDialog;

    public LocationManager locationManager;

    public PhoneLoginStorage phonePrefs;
    public PinUserLoginStorage passwordPrefs;

    /**
     * The listener callbacks are empty. findLastLocation reads the LocationManager's last known
     * fixes instead of the fixes delivered here.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_medium_risk_questions);
        activity = this;
        progressDialog = new LoadingDialog(activity);
        phonePrefs = new PhoneLoginStorage(activity);
        passwordPrefs = new PinUserLoginStorage(activity);
        ButterKnife.bind(this);
        // getSerializableExtra returns null when the extra is absent, which leads to the dialog
        // below.
        basicRegister = (RegisterBasic) getIntent().getSerializableExtra("basicRegister");

        if (basicRegister == null) {
            ModalDialogs.showInfoWithCallback(activity, getString(R.string.error), getString(R.string.register_basic_not_fund_error), () -> goToSetMobile());
        } else {
            AppHelper.logEventWithLocation(activity, AppConfig.EVENT_REGISTER_QUESTIONS_VIEW, basicRegister.phone, null);

            // Updates start only when registration data is present. This is also the only place
            // locationManager is assigned.
            startLocationUpdates();
        }
    }

    @OnClick
    public void next() {

        // Nothing is sent unless both question fields pass their validators.
        if (FormValidator.validate(new FormEditText[]{secondQuestion, firstQuestion})) {
            AppHelper.logEventWithLocation(activity, AppConfig.EVENT_REGISTER_QUESTIONS_NEXT, basicRegister.phone, findLastLocation());
            // The answers are submitted only from loginClient's callback, so the questions request
            // runs after that step.
            ConsumerActions.loginClient(activity, progressDialog, () -> submitExtraQuestions());
        }

    }

    public final void submitExtraQuestions() {
        // The answers are sent exactly as typed, keyed by the registrant's idNum.
        AdmissionQuestionsExtra admissionQuestionsExtra = new AdmissionQuestionsExtra(basicRegister.idNum, firstQuestion.getText().toString(), secondQuestion.getText().toString());
        RegisterExtraAdmissionQuestionsUseCase registerExtraAdmissionQuestionsUseCase = new RegisterExtraAdmissionQuestionsUseCase(AppConfig.endpoints.registerAdmissionQuestionsExtraEndpoint);
        RegisterExtraAdmissionQuestionsUseCase.Request request = new RegisterExtraAdmissionQuestionsUseCase.Request(admissionQuestionsExtra);
        new UseCaseExecutor<RegisterExtraAdmissionQuestionsUseCase.Response>(registerExtraAdmissionQuestionsUseCase, response -> onExtraQuestionsSaved(response), error -> onExtraQuestionsError(error)).execute(request);
    }

    private void onExtraQuestionsSaved(RegisterExtraAdmissionQuestionsUseCase.Response response) {
        // Basic registration runs only after the extra answers are saved. The response itself is
        // not used.
        registerBasic();
    }

    /**
     * A failure here stops the chain, so registerBasic never runs.
     */
    private void onExtraQuestionsError(Exception error) {
        progressDialog.dismiss();
        if (AppConfig.DEBUG) {
            error.printStackTrace();
        }

        ExceptionActionHandler handler = new ExceptionActionHandler(error, activity);
        handler.performAction();
    }

    public final void registerBasic() {
        RegisterBasicUseCase useCase = new RegisterBasicUseCase(AppConfig.endpoints.registerBasicEndpoint);
        RegisterBasicUseCase.Request request = new RegisterBasicUseCase.Request(basicRegister);
        new UseCaseExecutor<>(useCase, result -> onBasicRegistered(result), error -> onRegisterError(error)).execute(request);
    }

    private void onBasicRegistered(Object object) {
        progressDialog.dismiss();
        // The phone and password are stored for later login before the activity moves on.
        phonePrefs.setPhoneLogin(basicRegister.phone);
        passwordPrefs.setPinUserLogin(basicRegister.password);
        Intent intent = new Intent(activity, RegisterValidationCode.class);
        // RegisterValidationCode is opened with "resend" set to false.
        intent.putExtra("resend", false);
        startActivity(intent);
        finish();
    }

    private void onRegisterError(Exception error) {

        if (AppConfig.DEBUG) {
            error.printStackTrace();
        }

        progressDialog.dismiss();

        // Every test looks at the cause of the cause, and a null first cause skips straight to
        // ExceptionActionHandler. Example: if getCause().getCause() is a
        // KycValidationMatchException, the tokens are deleted and the KYC message is shown. An
        // error with no cause at all goes to the generic handler.
        if (error.getCause() != null && (error.getCause().getCause() instanceof WMSRegistrationException ||
                error.getCause().getCause() instanceof InvalidDocumentOrPhoneException ||
                error.getCause().getCause() instanceof InvalidEncodeException)) {
            ModalDialogs.showInfoWithCallback(activity, "", getString(R.string.wms_register_error), () -> goToLoginAfterWmsError());
        } else if (error.getCause() != null && error.getCause().getCause() instanceof KycValidationMatchException) {
            AppHelper.deleteTokens(activity);
            ModalDialogs.showInfoWithCallback(activity, "", getString(R.string.kyc_validation_match_error), () -> goToLoginAfterKycError());
        } else if (error.getCause() != null && error.getCause().getCause() instanceof UserAlreadyExistsExceptions) {
            // An existing user gets a confirm dialog. Only confirming moves on to login.
            ModalDialogs.showSimpleConfirm(activity, "", getString(R.string.error_security_code_not_fund), () -> goToLoginAfterExistingUser());
        } else {
            ExceptionActionHandler handler = new ExceptionActionHandler(error, activity);
            handler.performAction();
        }
    }

    /**
     * These login jumps do not call finish, so this activity stays on the back stack under
     * LoginActivity.
     */
    private void goToLoginAfterWmsError() {
        startActivity(new Intent(activity, LoginActivity.class));
    }

    private void goToLoginAfterKycError() {
        startActivity(new Intent(activity, LoginActivity.class));
    }

    private void goToLoginAfterExistingUser() {
        startActivity(new Intent(activity, LoginActivity.class));
    }

    private void goToSetMobile() {
        startActivity(new Intent(activity, RegisterSetMobile.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back deletes the tokens and returns to the user-data step with the same registration
        // data.
        AppHelper.deleteTokens(activity);
        Intent intent = new Intent(activity, RegisterSetUserDataRegister.class);
        intent.putExtra("basicRegister", basicRegister);
        startActivity(intent);
        finish();
    }

    public final void startLocationUpdates() {
        // The first guard uses the app's permission list. The explicit checks below cover the
        // location permissions that requestLocationUpdates needs, since calling it without them
        // throws SecurityException.
        if (!AppHelper.hasPermissions(activity, AppConfig.REQUIRED_PERMISSIONS))
            return;
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        LocationListener locationListener = this;

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // This asks for GPS fixes at most every 5000 ms and only after at least 10 m of movement.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 10, locationListener);
    }

    public final Location findLastLocation() {
        if (!AppHelper.hasPermissions(activity, AppConfig.REQUIRED_PERMISSIONS))
            return null;
        Location gpsLocation = null;
        Location networkLocation = null;
        // A provider with no fix keeps time 0, so the other provider wins the comparison.
        long GPSLocationTime = 0;
        long NetLocationTime = 0;

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        // locationManager is non-null here only if startLocationUpdates got past its first guard.
        gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (null != gpsLocation) {
            GPSLocationTime = gpsLocation.getTime();
        }

        if (null != networkLocation) {
            NetLocationTime = networkLocation.getTime();
        }

        // Prefer the more recent of the two last known fixes
        if (0 < GPSLocationTime - NetLocationTime) {
            // Example: a GPS fix at 2000 and a network fix at 1500 give 500 > 0, so the GPS fix is
            // returned. Equal times, or GPS missing, return the network fix. With neither fix the
            // result is null.
            return gpsLocation;
        } else {
            return networkLocation;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Tokens are deleted every time the activity leaves the foreground, including when
        // RegisterValidationCode or LoginActivity is started.
        AppHelper.deleteTokens(activity);
    }

    @Override
    public void onDestroy() {
        // locationManager is still null if updates were never started, for example when
        // registration data was missing or permissions were denied.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }
}
