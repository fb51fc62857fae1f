/*
 * Gathers the e-mail address and three spinner choices for consumer registration, then submits
 * them in two steps. onCreate reads the RegisterBasic from earlier screens out of the intent and
 * fills the spinners. Next validates the e-mail, logs the client in and checks that the address is
 * valid and unused. On success, basicRegister is rebuilt with that address and the employment id,
 * the client logs in again and the admission questions are sent. Only if they pass does
 * registerBasic post the full record and open code validation. GPS updates run between onResume
 * and onPause so the analytics event can carry a last known location.
 */
package com.renvilia.consumer.register;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.selvatro.reset.entities.AdmissionQuestions;
import com.selvatro.reset.entities.RegisterBasic;
import com.selvatro.reset.exceptions.InvalidDocumentOrPhoneException;
import com.selvatro.reset.exceptions.InvalidEncodeException;
import com.selvatro.reset.exceptions.KycValidationMatchException;
import com.selvatro.reset.exceptions.MediumRiskUserException;
import com.selvatro.reset.exceptions.UserAlreadyExistsExceptions;
import com.selvatro.reset.exceptions.WMSRegistrationException;
import com.selvatro.reset.useCase.register.RegisterAdmissionQuestionsUseCase;
import com.selvatro.reset.useCase.register.RegisterBasicUseCase;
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
import ui.adapters.StringListAdapter;
import ui.adapters.SelectableEntryArrayAdapter;
import ui.adapters.StringArrayAdapter;

import validation.FormValidator;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;

import options.AmountLevelOptions;
import options.EmploymentOptions;
import options.SelectableEntry;

public class RegisterSetUserDataRegister extends Activity implements LocationListener {
    public Activity activity;
    public LoadingDialog progressDialog;

    /**
     * Filled only after registerBasic succeeds; the security-questions screen's loginUser reads
     * the same stores.
     */
    public PhoneLoginStorage pinStore;
    public PinUserLoginStorage securityStore;

    @BindView(R.id.pep)
    public Spinner pep;

    @BindView(R.id.amountLevel)
    public Spinner amountLevel;

    @BindView(R.id.employ)
    public Spinner employ;

    @BindView(R.id.info)
    public ImageView info;

    @BindView(R.id.email)
    public FormEditText email;

    /**
     * Arrives from the previous step and is replaced, not changed in place, once the e-mail is
     * accepted. It is also passed on when going back or to the medium-risk screen.
     */
    public RegisterBasic basicRegister;

    /**
     * Set only in startLocationUpdates once permissions are granted; until then it stays null.
     */
    public LocationManager locationManager;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_your_email);

        activity = this;

        progressDialog = new LoadingDialog(activity);

        pinStore = new PhoneLoginStorage(activity);
        securityStore = new PinUserLoginStorage(activity);

        ButterKnife.bind(this);

        // Registration data arrives as a serializable extra under the key basicRegister. Without
        // it, the screen cannot continue and the dialog's callback sends the user back to the
        // mobile-number step.
        basicRegister = (RegisterBasic) getIntent().getSerializableExtra("basicRegister");

        if (basicRegister == null) {
            ModalDialogs.showInfoWithCallback(activity, getString(R.string.error), getString(R.string.register_basic_not_fund_error), this::goToSetMobile);
            return;
        }

        AppHelper.logEventWithLocation(activity,AppConfig.EVENT_REGISTER_EMAIL,basicRegister.phone, null);

        // No is added first, so it is the default pep choice; registerAdmissionQuestions treats
        // only the exact string Si as yes.
        List<String> pepQuestion = new ArrayList<>();
        pepQuestion.add("No");
        pepQuestion.add("Si");
        pep.setAdapter(new StringArrayAdapter(activity, R.layout.custom_spinner, pepQuestion));

        employ.setAdapter(new SelectableEntryArrayAdapter(activity, R.layout.custom_spinner, EmploymentOptions.getAll()));

        amountLevel.setAdapter(new StringListAdapter(activity, R.layout.custom_spinner, AmountLevelOptions.getAll()));

    }

    @Override
    public void onBackPressed() {
        // The default back behaviour finishes this activity. Tokens are then cleared and the
        // address step is reopened with the same basicRegister, so its data is kept.
        super.onBackPressed();

        AppHelper.deleteTokens(activity);

        Intent intent = new Intent(activity, RegisterSetAddress.class);
        intent.putExtra("basicRegister", basicRegister);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tokens are dropped each time the screen leaves the foreground, and location updates stop
        // here until onResume starts them again.
        AppHelper.deleteTokens(activity);
        if (locationManager != null)
            locationManager.removeUpdates(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        startLocationUpdates();
    }

    private void goToSetMobile(){
        Intent intent = new Intent(activity, RegisterSetMobile.class);
        startActivity(intent);
        finish();
    }

    /**
     * goToLoginAfterRegister, goToLoginOnProblem and goToLoginOnDuplicate each open login without
     * finishing, so this screen stays in the back stack.
     */
    private void goToLoginAfterRegister(){
        Intent intent = new Intent(activity, LoginActivity.class);
        startActivity(intent);
    }

    private void goToLoginOnProblem(){
        Intent intent = new Intent(activity, LoginActivity.class);
        startActivity(intent);
    }

    private void goToLoginOnDuplicate(){
        Intent intent = new Intent(activity, LoginActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.info)
    public void info() {
        AppHelper.showTooltip(activity,info, getString(R.string.info_pep));
    }

    @OnClick(R.id.next)
    public void toMobileNumber() {
        // Only the e-mail field is validated here, and the e-mail check runs only as the callback
        // after the client login.
        if(FormValidator.validate(new FormEditText[]{email}))
            ConsumerActions.loginClient(activity, progressDialog, this::validateEmail);
    }

    private void validateEmail(){
        // Trimmed, so the address that was checked is the same one stored in basicRegister.
        String address = email.getText().toString().trim();

        ConsumerActions.checkMailRegistered(activity, address, progressDialog, ((isValid, exists) -> onEmailValidated(address, isValid, exists)));

    }

    private void onEmailValidated(String address, Boolean isValid, Boolean exists){
        // An invalid address takes precedence over one already in use; only a valid, unused
        // address moves on.
        if(!isValid)
            email.setError(getString(R.string.error_mail_not_valid));
        else if(exists)
            email.setError(getString(R.string.error_mail_in_use));
        else {
            // Rebuild the registration data with the validated e-mail and the chosen employment option
            SelectableEntry selectedEmployOption = (SelectableEntry) employ.getSelectedItem();
            basicRegister = new RegisterBasic(
                basicRegister.name,
                basicRegister.middle_name,
                basicRegister.surname,
                basicRegister.family_name,
                basicRegister.password,
                basicRegister.prefix,
                basicRegister.phone,
                address,
                basicRegister.countryOfBirth,
                basicRegister.nationality,
                basicRegister.nationality_id,
                basicRegister.country,
                basicRegister.country_id,
                basicRegister.province,
                basicRegister.province_id,
                basicRegister.city,
                basicRegister.city_id,
                basicRegister.sector,
                basicRegister.sector_id,
                basicRegister.street,
                basicRegister.number,
                basicRegister.buildingName,
                basicRegister.birthDate,
                basicRegister.gender,
                basicRegister.idNum,
                basicRegister.typeDocument,
                basicRegister.avatar,
                basicRegister.national_identity_document,
                basicRegister.national_identity_document_back,
                basicRegister.validation_document_id,
                selectedEmployOption.id
            );

            // The event gets the newer of the GPS and network fixes, or null when permissions are
            // missing or neither provider has a fix.
            AppHelper.logEventWithLocation(
                activity,
                AppConfig.EVENT_REGISTER_BASIC,
                basicRegister.phone,
                findLastKnownLocation()
            );

            // A fresh client login comes before the admission questions; registerBasic runs only
            // from onAdmissionSuccess.
            ConsumerActions.loginClient(activity, progressDialog, this::registerAdmissionQuestions);
        }
    }

    public final void registerBasic(){

        RegisterBasicUseCase useCase = new RegisterBasicUseCase(AppConfig.endpoints.registerBasicEndpoint);
        RegisterBasicUseCase.Request request = new RegisterBasicUseCase.Request(basicRegister);

        new UseCaseExecutor<>(
                useCase,
                this::onRegisterBasicSuccess,
                this::onRegisterBasicError
        ).execute(request);
    }

    private void onRegisterBasicSuccess(Object response){
        progressDialog.dismiss();

        // Phone and password are stored only after the server accepts the record.
        pinStore.setPhoneLogin(basicRegister.phone);
        securityStore.setPinUserLogin(basicRegister.password);

        Intent intent = new Intent(activity, RegisterValidationCode.class);
        intent.putExtra("resend", false);
        startActivity(intent);
        finish();
    }

    private void onRegisterBasicError(Exception e){
        if (AppConfig.DEBUG)
            e.printStackTrace();

        progressDialog.dismiss();
        // The outer cause is null-checked before its own cause is tested. Three registration
        // rejections show one message and then go to login. A KYC mismatch also clears tokens
        // first, an existing user gets a confirm dialog leading to login, and anything else goes
        // to the shared handler.
        if(e.getCause() != null &&
                (e.getCause().getCause() instanceof WMSRegistrationException
                || e.getCause().getCause() instanceof InvalidDocumentOrPhoneException
                || e.getCause().getCause() instanceof InvalidEncodeException)
        )
            ModalDialogs.showInfoWithCallback(activity, "", getString(R.string.wms_register_error), this::goToLoginAfterRegister);
        else if(e.getCause() != null && e.getCause().getCause() instanceof KycValidationMatchException){
            AppHelper.deleteTokens(activity);
            ModalDialogs.showInfoWithCallback(activity, "", getString(R.string.kyc_validation_match_error), this::goToLoginOnProblem);
        } else if(e.getCause() != null && e.getCause().getCause() instanceof UserAlreadyExistsExceptions)
            ModalDialogs.showSimpleConfirm(activity, "", getString(R.string.error_security_code_not_fund), this::goToLoginOnDuplicate);
        else
            new ExceptionActionHandler(e, activity).performAction();
    }

    public final void registerAdmissionQuestions() {
        SelectableEntry employOption = (SelectableEntry) employ.getSelectedItem();
        String amountLevelSelected = (String) amountLevel.getSelectedItem();
        String pepSelected = (String) pep.getSelectedItem();
        RegisterAdmissionQuestionsUseCase useCase = new RegisterAdmissionQuestionsUseCase(AppConfig.endpoints.registerAdmissionQuestionsEndpoint);
        // province_id and the employment id must parse as integers. The names are joined with a
        // space; for example, name Ana and middle_name Luz give Ana Luz. pep is true only when the
        // selected text is exactly Si.
        RegisterAdmissionQuestionsUseCase.Request request = new RegisterAdmissionQuestionsUseCase.Request(
        new AdmissionQuestions(
            Integer.parseInt(basicRegister.province_id),
            Integer.valueOf(employOption.id),
            pepSelected.equals("Si"),
            basicRegister.idNum,
            amountLevelSelected,
            basicRegister.name + " " + basicRegister.middle_name,
            basicRegister.surname + " " + basicRegister.family_name
        ));

        new UseCaseExecutor<>(
        useCase,
        this::onAdmissionSuccess,
        this::onAdmissionError
        ).execute(request);
    }

    /**
     * The admission response is not read; passing the check is what lets registerBasic run.
     */
    private void onAdmissionSuccess(RegisterAdmissionQuestionsUseCase.Response response) {
        registerBasic();
    }

    private void onAdmissionError(Exception e){
        progressDialog.dismiss();

        if (AppConfig.DEBUG)
            e.printStackTrace();

        // A medium-risk result does not stop the flow: it moves to the extra questions with
        // basicRegister instead of registering now.
        if(e.getCause().getCause() instanceof MediumRiskUserException) {
            Intent intent = new Intent(activity, RegisterMediumRiskQuestions.class);
            intent.putExtra("basicRegister", basicRegister);
            startActivity(intent);
            finish();
        } else new ExceptionActionHandler(e, activity).performAction();
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }

    @Override
    public void onProviderEnabled(String s) {
    }

    @Override
    public void onProviderDisabled(String s) {
    }

    /**
     * Needs the app-wide permission set and either fine or coarse location; otherwise no updates
     * are requested and locationManager stays null. GPS updates are requested at most every 5000
     * ms or 10 m. The listener callbacks are empty, so fixes are read later through
     * getLastKnownLocation.
     */
    public final void startLocationUpdates() {
        if(!AppHelper.hasPermissions(activity, AppConfig.REQUIRED_PERMISSIONS))
            return;

        locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
        LocationListener listener = this;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager.requestLocationUpdates( LocationManager.GPS_PROVIDER, 5000, 10, listener);
    }

    // Returns whichever of the GPS and network fixes is more recent
    public final Location findLastKnownLocation() {
        if(!AppHelper.hasPermissions(activity, AppConfig.REQUIRED_PERMISSIONS))
            return null;

        Location locationGPS;
        Location locationNetwork;
        Location locationResult = null;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        locationGPS = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        locationNetwork = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        // A missing fix counts as time 0, and GPS wins only when strictly newer. For example, GPS
        // 1000 and network 1000 give network; GPS 2000 with no network gives GPS; neither gives
        // null.
        long GPSLocationTime = 0;
        if (null != locationGPS) { GPSLocationTime = locationGPS.getTime(); }
        long NetLocationTime = 0;
        if (null != locationNetwork) {
            NetLocationTime = locationNetwork.getTime();
        }
        if (0 < GPSLocationTime - NetLocationTime) {
            locationResult = locationGPS;
        }
        else {
            locationResult = locationNetwork;
        }
        return locationResult;
    }
}
