/*
 * Drives the consumer sign-in screen: it collects a mobile number, a PIN and, when needed, a
 * one-time security code, and sends them to a login use case. The continue, PIN-help and register
 * actions share one gate. While needsVersionCheck is set, an action first runs
 * ConsumerActions.loginClient, then the app-version check, then calls itself again. On that second
 * pass it either shows the version notice or does the real work. onStart resets those flags, so
 * each return to the screen forces a fresh check. A successful login loads the consumer profile
 * and routes to the dashboard or to referral registration, while security-code errors reopen the
 * code field and offer a new code.
 */
package com.renvilia.consumer.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.selvatro.reset.entities.CheckVersion;
import com.selvatro.reset.entities.Login;
import com.selvatro.reset.entities.UserName;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.exceptions.ExpireSecurityCodeException;
import com.selvatro.reset.exceptions.IncorrectSecurityCodeException;
import com.selvatro.reset.exceptions.InvalidSecurityCodeException;
import com.selvatro.reset.exceptions.SecurityCodeDoesNotExistException;
import com.selvatro.reset.exceptions.SecurityCodeNotFundException;
import com.selvatro.reset.useCase.consumer.ConsumerProfileUseCase;
import com.selvatro.reset.useCase.login.CheckAppVersionUseCase;
import com.selvatro.reset.useCase.login.LoginUseCase;
import com.selvatro.reset.useCase.login.SecurityCodeCreateUseCase;
import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.login.resetPassword.ResetPasswordQuestions;
import com.renvilia.consumer.register.RegisterReferredNumber;
import com.renvilia.consumer.register.RegisterSetMobile;
import com.renvilia.consumer.utils.notifications.MyFirebaseMessagingService;

import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;

import app.consumer.LoadingDialog;
import app.consumer.ConsumerActions;
import app.consumer.AppHelper;

import ui.adapters.LabelValueArrayAdapter;

import config.AppConfig;

import app.session.ConsumerProfileStorage;
import app.session.LoyaltyInfoShowStorage;
import app.session.ReportTokenStorage;
import app.session.PhoneLoginStorage;
import app.session.PinUserLoginStorage;
import app.session.SecurityCodeStorage;

import app.dialogs.ModalDialogs;
import app.dialogs.ActionCallback;

import app.countrycodes.CountryPrefix;
import app.countrycodes.CountryPrefixes;

import validation.FormValidator;

/**
 * A plain Activity whose view fields are filled by ButterKnife.bind in onCreate; they are null
 * before that call.
 */
public class LoginActivity extends Activity {

    /**
     * Holds either the full stored login number, locked, or the local part typed after the
     * spinner's dial code.
     */
    @BindView(R.id.mobileNumber)
    public FormEditText mobileNumber;

    /**
     * Lists dial codes but is disabled in onCreate. It is visible only when no number is stored,
     * and its visibility decides whether its dial code is prepended.
     */
    @BindView(R.id.prefixSpinner)
    public Spinner prefixSpinner;

    /**
     * Prefilled from SecurityCodeStorage and emptied whenever login reports a security-code error.
     */
    @BindView(R.id.securityCode)
    public FormEditText securityCodeText;

    /**
     * Its Enter or Done key calls next(); it is emptied after any login failure not tied to the
     * security code.
     */
    @BindView(R.id.pin)
    public FormEditText pin;

    /**
     * Shown only while a stored number is locked in; tapping it unlocks manual entry.
     */
    @BindView(R.id.changeUser)
    public ImageView changeUser;

    /**
     * Row holding the code field; made visible whenever a code becomes required.
     */
    @BindView(R.id.securityCodeLayout)
    public LinearLayout securityCodeLayout;


    /**
     * Self reference set in onCreate and used as the Context for dialogs, storage and intents.
     */
    public Activity activity;
    /**
     * Shown by login and requestSecurityCode and dismissed in each of their result handlers.
     */
    public LoadingDialog loadingDialog;
    /**
     * Last number used to log in; when it is non-empty, the number field starts locked.
     */
    public PhoneLoginStorage phoneLoginStorage;
    /**
     * Cleared after every version-check response or failure and after a failed profile load.
     */
    public ReportTokenStorage reportTokenStorage;
    /**
     * QR payload from the launching intent's extras, forwarded to Dashboard after login; null when
     * absent.
     */
    public String qrCode;
    public ConsumerProfileStorage consumerProfileStorage;
    public PinUserLoginStorage pinUserLoginStorage;
    /**
     * Remembers the code sent with the last login whose role was accepted, so the next visit can
     * prefill it.
     */
    public SecurityCodeStorage securityCodeStorage;
    /**
     * Set once a code must be validated; reset to false in onStart.
     */
    public Boolean securityCodeRequired = false;

    /**
     * Verdict of the last version check; only meaningful once needsVersionCheck is false.
     */
    public Boolean validVersion = false;
    /**
     * Stays true until a version-check response arrives; onStart sets it back, so the check reruns
     * on each start.
     */
    public Boolean needsVersionCheck = true;
    /**
     * Firebase push token. It stays null if retrieval fails or has not finished, and then the
     * push-id update after profile load is skipped.
     */
    public String fcmToken = null;

    /**
     * Sends version name, platform and user type. The callback runs after the flags are set,
     * only when the version is valid, so a caller that re-enters itself takes the non-check
     * branch.
     */
    public final void checkAppVersion(ActionCallback onVersionChecked) {
        // The version name comes from a string resource; platform and user type are fixed for this
        // client.
        String versionName = getString(R.string.app_name_version);
        String platform = "android";
        String userType = "consumer";

        CheckAppVersionUseCase useCase = new CheckAppVersionUseCase(AppConfig.endpoints.checkAppVersionEndpoint);
        CheckAppVersionUseCase.Request request = new CheckAppVersionUseCase.Request(
                new CheckVersion(versionName, platform, userType)
        );

        // Success goes to onVersionChecked with the caller's callback captured; failure goes to
        // onVersionCheckError, which dismisses the loading dialog.
        new UseCaseExecutor<>(
                useCase,
                response -> onVersionChecked(onVersionChecked, response),
                e -> this.onVersionCheckError(e)
        ).execute(request);
    }

    /**
     * Opens a fixed external page through AppHelper.openUrl.
     */
    @OnClick(R.id.bankSeal)
    public void bankSeal() {
        AppHelper.openUrl(
                activity,
                Uri.parse("https://sb.gob.do/entidades-autorizadas-sb/entidades/FIHOGAR")
        );
    }

    /**
     * Handles the continue button and the PIN keyboard action, and is re-entered by
     * checkVersionThenNext. The steps run in order: code presence, form validation, required
     * permissions, version gate, then login. Example, a first tap with valid fields:
     * needsVersionCheck is true, so loginClient and checkAppVersion run. A valid response clears
     * the flag and calls next() again, which now reaches login().
     */
    @OnClick(R.id.next)
    public void next() {
        FormEditText[] formEditText;
        String securityCode = securityCodeText.getText().toString();

        // An empty code always stops here. A typed code also stops on a first attempt when nothing
        // is stored, no code was required yet and the code field itself is GONE. In both cases the
        // code row is revealed and the dialog offers to request a new code.
        if (securityCode.equals("")
                || (securityCodeStorage.isEmpty() && !securityCodeRequired &&  securityCodeText.getVisibility() == View.GONE)) {
            securityCodeLayout.setVisibility(View.VISIBLE);
            securityCodeRequired = true;
            ModalDialogs.showSimpleConfirm(
                    activity, "",
                    getString(R.string.error_security_code),
                    this::requestSecurityCodeAfterEmpty
            );
            return;
        }

        // Only a required code is validated; otherwise the typed code is still sent by login but
        // not checked.
        if (securityCodeRequired) {
            formEditText = new FormEditText[]{mobileNumber, pin, securityCodeText};
        } else {
            formEditText = new FormEditText[]{mobileNumber, pin};
        }

        if (FormValidator.validate(formEditText)) {
            // Missing required permissions abort with a request using code 1, and the user must
            // tap again after granting.
            if (!AppHelper.hasPermissions(activity, AppConfig.REQUIRED_PERMISSIONS)) {
                ActivityCompat.requestPermissions(this, AppConfig.REQUIRED_PERMISSIONS, 1);
                return;
            }

            if (needsVersionCheck) {
                ConsumerActions.loginClient(activity, loadingDialog, this::checkVersionThenNext);
            } else if (!validVersion) {
                showVersionNotice(null);
            } else {
                login();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        activity = this;
        loadingDialog = new LoadingDialog(activity);
        phoneLoginStorage = new PhoneLoginStorage(activity);
        consumerProfileStorage = new ConsumerProfileStorage(activity);
        pinUserLoginStorage = new PinUserLoginStorage(activity);
        reportTokenStorage = new ReportTokenStorage(activity);
        securityCodeStorage = new SecurityCodeStorage(activity);
        // Binding must follow setContentView because it looks views up in the inflated layout.
        ButterKnife.bind(this);

        // The dial code can be seen but not changed by the user.
        prefixSpinner.setEnabled(false);

        subscribeToNotifications();

        // Optional permissions use request code 1, the same code whose denial shows the
        // repeat-request dialog.
        if (!AppHelper.hasOptionalPermissions(activity)) {
            ActivityCompat.requestPermissions(
                    this,
                    AppHelper.getOptionalPermissions(),
                    1
            );
        }

        LabelValueArrayAdapter adapter = new LabelValueArrayAdapter(
            activity, R.layout.custom_spinner,
            CountryPrefixes.getAll()
        );

        prefixSpinner.setAdapter(adapter);

        // With no stored number, entry is free and the spinner supplies the dial code. With a
        // stored number, the field is locked to that full value, which login saved with its dial
        // code. The spinner is then hidden and the limit is 12 rather than the 10 set by
        // changeUser.
        if (phoneLoginStorage.isEmpty()) {
            mobileNumber.setText("");
            prefixSpinner.setVisibility(View.VISIBLE);
            mobileNumber.setEnabled(true);
            changeUser.setVisibility(View.GONE);
        } else {
            prefixSpinner.setVisibility(View.GONE);
            mobileNumber.setEnabled(false);
            mobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
            mobileNumber.setText(phoneLoginStorage.getPhoneLogin());
            changeUser.setVisibility(View.VISIBLE);
        }

        // Prefilling a remembered code lets the empty-code check in next() pass without retyping.
        if (!securityCodeStorage.isEmpty()) {
            securityCodeText.setText(securityCodeStorage.getSecurityCode());
        }

        if (getIntent() != null && getIntent().getExtras() != null) {
            qrCode = getIntent().getExtras().getString("qrCode");
        } else {
            qrCode = null;
        }

        AppHelper.logDebug("getIntent login= " + qrCode);

        // Enter from a key event or the IME Done action submits; returning false leaves the event
        // unconsumed, so default editor handling still runs.
        pin.setOnEditorActionListener((v, id, event) -> {
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (id == EditorInfo.IME_ACTION_DONE)) {
                next();
            }

            return false;
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Only the first permission's result is checked. An empty array, as for an
                // interrupted request, counts as denied and offers to ask again for the optional
                // permissions.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ModalDialogs.showSimpleConfirm(
                            activity,
                            getString(R.string.error),
                            getString(R.string.error_permission_repeat),
                            this::requestOptionalPermissions
                    );
                }
                return;
            }

            case 2: {
                break;
            }

            default:
                return;
        }

        // Reached for code 2 when the first permission was not granted.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            ModalDialogs.showInfo(
                    activity,
                    getString(R.string.error),
                    getString(R.string.error_permission_repeat));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Forces the next button action through loginClient and a new version check, and drops any
        // earlier code requirement, every time the screen becomes visible.
        validVersion = false;
        needsVersionCheck = true;
        securityCodeRequired = false;
    }

    @OnClick(R.id.problemPin)
    public void problemPin() {
        if (FormValidator.validate(new FormEditText[]{mobileNumber})) {
            if (needsVersionCheck) {
                ConsumerActions.loginClient(
                        activity,
                        loadingDialog,
                        this::checkVersionThenProblemPin
                );
            }  else if (!validVersion) {
                showVersionNotice(null);
            } else {
                // A visible spinner means manual entry, so the dial code is prepended; a hidden
                // spinner means the field already holds the stored full number. Example: dial code
                // "1" and typed "5550100" give "15550100".
                CountryPrefix codePrefix = (CountryPrefix)prefixSpinner.getSelectedItem();
                String mobile = prefixSpinner.getVisibility() == View.VISIBLE
                        ? codePrefix.dialCode + mobileNumber.getText().toString()
                        : mobileNumber.getText().toString()
                ;

                // Saved before leaving, so this screen reopens with the number locked in.
                phoneLoginStorage.setPhoneLogin(mobile);

                Intent intent = new Intent(activity, ResetPasswordQuestions.class);
                startActivity(intent);
                finish();
            }
        } else {
            ModalDialogs.showInfo(
                    activity,
                    getString(R.string.error),
                    getString(R.string.error_recover_pin)
            );
        }
    }

    @OnClick(R.id.resendCode)
    public void resendCode() {
        ModalDialogs.showSimpleConfirm(
                activity,
                getString(R.string.resend_code),
                getString(R.string.security_code_resend_message),
                this::confirmResendCode

        );
    }

    @OnClick(R.id.termsAndConditions)
    public void termsAndConditions() {
        AppHelper.openUrl(
                activity,
                Uri.parse("http://www.app.example/terminosycondiciones")
        );
    }

    @OnClick(R.id.register)
    public void toRegister() {
        if (!AppHelper.hasPermissions(activity, AppConfig.REQUIRED_PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, AppConfig.REQUIRED_PERMISSIONS, 1);
            return;
        }

        if (needsVersionCheck) {
            ConsumerActions.loginClient(this.activity, loadingDialog, this::checkVersionThenToRegister);
        } else if (!validVersion) {
            showVersionNotice(null);
        } else {
            // The loading dialog may still be showing after the version-check chain, so it is
            // closed before leaving.
            loadingDialog.dismiss();
            Intent intent = new Intent(activity, RegisterSetMobile.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Sends an empty request body; the PIN is only carried through to onConsumerProfileLoaded for
     * the case where account setup is incomplete.
     */
    public final void fetchConsumerProfile(String pinUser) {
        ConsumerProfileUseCase useCase = new ConsumerProfileUseCase(
                AppConfig.endpoints.consumerProfileEndpoint
        );
        ConsumerProfileUseCase.Request request = new ConsumerProfileUseCase.Request(new VoidEntity());

        new UseCaseExecutor<>(
                useCase,
                response -> onConsumerProfileLoaded(pinUser, response),
                e -> onConsumerProfileError(e)
        ).execute(request);
    }

    public final void requestSecurityCode() {
        // Builds the number the same way as login. An invalid number only shows a notice with no
        // follow-up action.
        if (FormValidator.validate(new FormEditText[]{mobileNumber})) {
            loadingDialog.show();
            CountryPrefix codePrefix = (CountryPrefix)prefixSpinner.getSelectedItem();
            String mobile = prefixSpinner.getVisibility() == View.VISIBLE
                    ? codePrefix.dialCode + mobileNumber.getText().toString()
                    : mobileNumber.getText().toString()
            ;
            SecurityCodeCreateUseCase useCase = new SecurityCodeCreateUseCase(AppConfig.endpoints.securityCodeEndpoint);
            SecurityCodeCreateUseCase.Request request = new SecurityCodeCreateUseCase.Request(
                    new UserName(mobile)
            );

            // Both result handlers dismiss the loading dialog shown above.
            new UseCaseExecutor<>(useCase, this::onSecurityCodeCreated, this::onSecurityCodeCreateError)
                    .execute(request);
        } else {
            ModalDialogs.showSimpleConfirm(
                    activity,
                    getString(R.string.notice),
                    getString(R.string.error_username),
                    null
            );
        }
    }

    private void onVersionChecked(ActionCallback onVersionChecked, CheckAppVersionUseCase.Response response) {
        // Clears reportTokenStorage on every response. For an invalid version, the server message
        // goes to showVersionNotice, which substitutes a default when it is null, empty or the
        // text null.
        validVersion = response.isValidVersion.isValid;
        needsVersionCheck = false;
        reportTokenStorage.clear();

        if (!validVersion) {
            loadingDialog.dismiss();
            showVersionNotice(response.isValidVersion.message);
            return;
        }

        if (onVersionChecked != null) {
            onVersionChecked.call();
        }
    }

    /**
     * Leaves needsVersionCheck true, so the next tap retries the check; the exception is handed to
     * ExceptionActionHandler.
     */
    private void onVersionCheckError(Exception e) {
        if (AppConfig.DEBUG) {
            e.printStackTrace();
        }

        reportTokenStorage.clear();
        loadingDialog.dismiss();

        ExceptionActionHandler handler = new ExceptionActionHandler(e, activity);
        handler.performAction();
    }

    public final void subscribeToNotifications() {
        // Token retrieval is asynchronous, so a login whose profile loads before
        // onFcmTokenReceived succeeds skips the push-id update.
        FirebaseApp.initializeApp(activity);
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(this::onFcmTokenReceived);
    }

    private void openStoreListing() {
        // Tries the market: URI first and falls back to the web listing if that raises
        // ActivityNotFoundException.
        final String appPackageName = getPackageName();

        try {
            AppHelper.openUrl(
                activity,
                Uri.parse("market://details?id=" + appPackageName)
            );
        } catch (ActivityNotFoundException ant) {
            AppHelper.openUrl(
                activity,
                Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)
            );
        }
    }

    private void onFcmTokenReceived(Task<String> task) {
        // A failed task is only logged. On success, the token is kept for comparison after profile
        // load and the device joins the topic named by a string resource.
        if (!task.isSuccessful()) {
            AppHelper.logDebug(
                "Fetching FCM registration token failed == " + task.getException()
            );

            return;
        }

        String token = task.getResult();
        AppHelper.logDebug(getString(R.string.msg_token_fmt) + token);
        fcmToken = token;
        String topic = getString(R.string.marketing_notification_channel);
        MyFirebaseMessagingService.subscribeToTopic(activity, topic);
    }

    private void onSecurityCodeCreated(SecurityCodeCreateUseCase.Response response) {
        loadingDialog.dismiss();
        // The dialog's callback opens the keyboard on the code field once the user dismisses the
        // notice.
        ModalDialogs.showInfoWithCallback(
                activity,
                getString(R.string.success),
                getString(R.string.security_code_success),
                this::focusSecurityCode
        );
    }

    /**
     * Same error path as the version check, except reportTokenStorage is left untouched.
     */
    private void onSecurityCodeCreateError(Exception e) {
        if (AppConfig.DEBUG) {
            e.printStackTrace();
        }

        loadingDialog.dismiss();
        ExceptionActionHandler handler = new ExceptionActionHandler(e, activity);
        handler.performAction();
    }

    public final void login() {
        // Stores the number before the request, so even a failed attempt leaves it locked in on
        // the next visit. The request also carries AppConfig's client credentials and the current
        // PIN and code text.
        loadingDialog.show();
        CountryPrefix codePrefix = (CountryPrefix)prefixSpinner.getSelectedItem();
        String mobile = prefixSpinner.getVisibility() == View.VISIBLE
                ? codePrefix.dialCode + mobileNumber.getText().toString()
                : mobileNumber.getText().toString()
        ;
        phoneLoginStorage.setPhoneLogin(mobile);
        LoginUseCase useCase = new LoginUseCase(AppConfig.endpoints.loginEndpoint);
        LoginUseCase.Request request = new LoginUseCase.Request(new Login(
                "https://changeit.provider.example/user/password",
                AppConfig.clientId,
                AppConfig.clientSecret,
                mobile, pin.getText().toString(),
                securityCodeText.getText().toString()
        ));

        new UseCaseExecutor<>(
            useCase,
            this::onLoginSuccess,
            this::onLoginError
        ).execute(request);
    }

    private void focusSecurityCode() {
        AppHelper.showKeyboard(activity, securityCodeText);
    }

    private void onLoginSuccess(LoginUseCase.Response response) {
        // Only the role role_consumer is accepted; any other role has its tokens deleted and gets
        // a credentials error, as if the login had failed.
        String role = response.tokensStorage.get().getRol();

        if (!role.equals("role_consumer")) {
            AppHelper.deleteTokens(activity);
            loadingDialog.dismiss();

            ModalDialogs.showInfo(
                activity,
                getString(R.string.error_credentials),
                getString(R.string.error_credentials_message)
            );

            return;
        }

        // The profile request is asynchronous, so the code is saved right away, whether or not the
        // profile loads.
        fetchConsumerProfile(pin.getText().toString());
        securityCodeStorage.setSecurityCode(securityCodeText.getText().toString());
    }

    private void onConsumerProfileError(Exception e) {
        if (AppConfig.DEBUG) {
            e.printStackTrace();
        }

        // Same cleanup as a version-check failure: report token cleared, dialog dismissed,
        // exception delegated.
        reportTokenStorage.clear();
        loadingDialog.dismiss();

        ExceptionActionHandler handler = new ExceptionActionHandler(e, activity);
        handler.performAction();
    }

    private void onConsumerProfileLoaded(String pinUser, ConsumerProfileUseCase.Response response) {
        loadingDialog.dismiss();

        // Security questions that are empty or the literal text null mark an unfinished account.
        // The PIN is then kept in PinUserLoginStorage and the user goes to RegisterReferredNumber
        // instead of the dashboard.
        if (response.consumer.securityQuestions.isEmpty() || response.consumer.securityQuestions.equals("null")) {
            pinUserLoginStorage.setPinUserLogin(pinUser);
            ModalDialogs.showInfoWithCallback(
                    activity,
                    null,
                    getString(R.string.error_avatar_or_sequrity_questions_not_set),
                    this::goToReferredNumber
            );

            return;
        }

        // The push id is sent only when a token was obtained and differs from the one on the
        // profile.
        if (fcmToken != null) {
            if (!fcmToken.equals(response.consumer.pushId)) {
                ConsumerActions.updateGoogleIdNoActivity(fcmToken);
            }
        }

        // Must run before logEventWithLocation, which reads the phone back from storage.
        consumerProfileStorage.saveConsumer(response.consumer);
        ConsumerActions.loadBankNumber(activity);
        AppHelper.logDebug("EN LOGIN ACCEPT TERMS = " + response.consumer.acceptTerms);
        // A complete account no longer needs the pending PIN.
        pinUserLoginStorage.clear();

        LoyaltyInfoShowStorage loyaltyInfoShowStorage = new LoyaltyInfoShowStorage(activity);
        loyaltyInfoShowStorage.setLoyaltyInfoShow(true);

        AppHelper.logEventWithLocation(
                activity,
                AppConfig.loginEvent,
                consumerProfileStorage.getConsumer().phone,
                null
        );

        Intent intent = new Intent(activity, Dashboard.class);

        // Forwards the QR payload received at launch to the dashboard.
        if (qrCode != null) {
            AppHelper.logDebug("EN LOGIN QR = " + qrCode);
            intent.putExtra("qrCode", qrCode);
        }

        startActivity(intent);
        finish();
    }

    private void goToReferredNumber() {
        Intent intent = new Intent(this.activity, RegisterReferredNumber.class);
        startActivity(intent);
        finish();
    }

    private void onLoginError(Exception e) {
        // The server's reason sits two levels down the cause chain. Three groups of code errors
        // (missing, invalid or incorrect, and expired) each reveal the code row, require and clear
        // the code, and offer a new one. Every other error clears the PIN and goes to
        // ExceptionActionHandler.
        if (AppConfig.DEBUG) {
            e.printStackTrace();
        }

        loadingDialog.dismiss();

        if (e.getCause().getCause() instanceof  SecurityCodeNotFundException ||
                e.getCause().getCause() instanceof SecurityCodeDoesNotExistException
        ) {
            securityCodeLayout.setVisibility(View.VISIBLE);
            securityCodeRequired = true;
            securityCodeText.setText("");

            ModalDialogs.showSimpleConfirm(
                    activity, "",
                    getString(R.string.error_security_code_not_fund),
                    this::retrySecurityCodeNotFound
            );

            return;
        }

        if (e.getCause().getCause() instanceof InvalidSecurityCodeException ||
                e.getCause().getCause() instanceof IncorrectSecurityCodeException
        ) {
            securityCodeLayout.setVisibility(View.VISIBLE);
            securityCodeRequired = true;
            securityCodeText.setText("");

            ModalDialogs.showSimpleConfirm(
                    activity, "",
                    getString(R.string.error_invalid_security_code),
                    this::retrySecurityCodeInvalid
            );

            return;
        }

        if (e.getCause().getCause() instanceof ExpireSecurityCodeException) {
            securityCodeLayout.setVisibility(View.VISIBLE);
            securityCodeRequired = true;
            securityCodeText.setText("");

            ModalDialogs.showSimpleConfirm(
                    activity, "",
                    getString(R.string.error_expiry_security_code),
                    this::retrySecurityCodeExpired
            );

            return;
        }

        pin.setText("");
        ExceptionActionHandler handler = new ExceptionActionHandler(e, activity);
        handler.performAction();
    }

    private void requestSecurityCodeAfterEmpty() {
        // Dialog callback for an empty code: runs loginClient, then requests a code.
        ConsumerActions.loginClient(
                activity,
                loadingDialog,
                this::requestSecurityCode
        );
    }

    /**
     * This and the next two retry callbacks do the same as requestSecurityCodeAfterEmpty; only the
     * error dialog that invokes them differs.
     */
    private void retrySecurityCodeNotFound() {
        ConsumerActions.loginClient(
                activity,
                loadingDialog,
                this::requestSecurityCode
        );
    }

    private void retrySecurityCodeInvalid() {
        ConsumerActions.loginClient(
                activity,
                loadingDialog,
                this::requestSecurityCode
        );
    }

    private void retrySecurityCodeExpired() {
        ConsumerActions.loginClient(
                activity,
                loadingDialog,
                this::requestSecurityCode
        );
    }

    public final void showVersionNotice(String child) {
        // Accepting opens the store listing; cancelling finishes this activity.
        if (child == null || child.equals("null") || child.equals("")) {
            child = getString(R.string.app_version_upload);
        }

        ModalDialogs.showSimpleConfirmWithCancel(
            activity,
            getString(R.string.notice),
            child,
            this::openStoreListing,
            this::finish
        );
    }

    private void checkVersionThenProblemPin() {
        checkAppVersion(this::onProblemPinConfirmed);
    }

    private void onProblemPinConfirmed() {
        // Re-enters problemPin with the version flags now set, then dismisses the loading dialog,
        // which no branch of problemPin closes itself.
        problemPin();
        loadingDialog.dismiss();
    }

    private void confirmResendCode() {
        ConsumerActions.loginClient(
                activity,
                loadingDialog,
                this::onResendCodeConfirmed
        );
    }

    private void onResendCodeConfirmed() {
        // The keyboard opens right away, while the code request is still in flight.
        requestSecurityCode();
        AppHelper.showKeyboard(activity, securityCodeText);
    }

    private void checkVersionThenToRegister() {
        // Like checkVersionThenNext: on a valid version, the check re-enters the original action.
        checkAppVersion(this::toRegister);
    }

    private void checkVersionThenNext() {
        checkAppVersion(this::next);
    }

    @OnClick(R.id.changeUser)
    public void changeUser() {
        // Unlocks the number field for another user by emptying it, setting a 10-character limit
        // and showing the spinner. The stored number stays until login or PIN help saves a new
        // one.
        mobileNumber.setText("");
        mobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        prefixSpinner.setVisibility(View.VISIBLE);
        mobileNumber.setEnabled(true);
        changeUser.setVisibility(View.GONE);
    }

    private void requestOptionalPermissions() {
        // Uses request code 1 again, so another denial brings the repeat dialog back.
        ActivityCompat.requestPermissions(
                activity,
                AppHelper.getOptionalPermissions(),
                1
        );
    }

}
