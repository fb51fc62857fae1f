/*
 * Wraps each consumer request (mail check, secret questions, bank number, client login, profile,
 * loyalties, GoogleId and consumer info updates) in a UseCaseExecutor built from an endpoint in
 * AppConfig.endpoints, with one static callback for success and one for failure. Success callbacks
 * save results to session storage classes or UI widgets, then run an optional ActionCallback.
 * Failure callbacks print the stack trace in debug builds, dismiss the loading dialog where one is
 * used, and hand the exception to ExceptionActionHandler. The mail check also writes its result
 * into two static fields, so the last result stays readable after the callback.
 */
package app.consumer;

import android.app.Activity;
import android.widget.Spinner;

import com.selvatro.reset.endpoints.edit.EditConsumerInfoEndpoint;
import com.selvatro.reset.entities.Address;
import com.selvatro.reset.entities.GoogleId;
import com.selvatro.reset.entities.Kyc;
import com.selvatro.reset.entities.Login;
import com.selvatro.reset.entities.Mail;
import com.selvatro.reset.entities.UserId;
import com.selvatro.reset.entities.ValidationIsRegistered;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.useCase.consumer.ConsumerProfileUseCase;
import com.selvatro.reset.useCase.edit.EditConsumerInfoUseCase;
import com.selvatro.reset.useCase.edit.EditGoogleIdUseCase;
import com.selvatro.reset.useCase.login.LoginUseCase;
import com.selvatro.reset.useCase.loyalties.LoyaltiesConsumerInfoUseCase;
import com.selvatro.reset.useCase.register.RegisterCheckMailUseCase;
import com.selvatro.reset.useCase.register.RegisterGetAllSecretQuestionsUseCase;
import com.selvatro.reset.useCase.transfers.GetAccountBankNumberUseCase;
import com.renvilia.consumer.R;

import app.dialogs.ActionCallback;
import app.dialogs.PairResultListener;
import app.error.ExceptionActionHandler;
import app.error.UseCaseExecutor;
import app.session.BankInfoStorage;
import app.session.ConsumerProfileStorage;
import app.session.LoyaltyInfoStorage;
import app.session.ReportTokenStorage;

import config.AppConfig;

import ui.adapters.SecurityQuestionArrayAdapter;

/**
 * Centralized static actions for Consumer domain logic.
 *
 * <p>Contains shared consumer operations (login, profile, loyalties, google id,
 * check mail) built on the use case infrastructure.</p>
 */
public class ConsumerActions {

    /*
     *
     * Method:      checkMailRegistered
     *
     * Description: Executes a use case to check if an email is already registered
     *              and returns the result via the provided PairResultListener
     *
     * Parameters:
     *
     * @param activity (Activity) : Application context activity for error handling
     * @param mail (String) : The email string to check
     * @param loadingDialog (LoadingDialog) : The current activity's loading dialog
     * @param pairResultListener (PairResultListener) : Listener that receives the (Boolean isValid, Boolean isRegistered) result
     *
     */
    public static void checkMailRegistered(
            final Activity activity,
            final String mail,
            final LoadingDialog loadingDialog,
            final PairResultListener pairResultListener) {
        final RegisterCheckMailUseCase useCase =
                new RegisterCheckMailUseCase(AppConfig.endpoints.registerCheckMailEndpoint);

        final RegisterCheckMailUseCase.Request request =
                new RegisterCheckMailUseCase.Request(new Mail(mail));

        // The dialog is never shown here, only dismissed on either outcome, so the caller must
        // show it before calling if a spinner is wanted.
        final UseCaseExecutor<RegisterCheckMailUseCase.Response> checkMailExecutor =
                new UseCaseExecutor<>(useCase,
                        response -> handleCheckMailResponse(loadingDialog, pairResultListener, response),
                        exception -> handleCheckMailError(loadingDialog, activity, exception));
        checkMailExecutor.execute(request);
    }

    /*
     *
     * Method:      handleCheckMailResponse
     *
     * Description: Callback to handle the success response of RegisterCheckMailUseCase,
     *              store the result in the shared flags and dispatch it to the PairResultListener
     *
     */
    public static void handleCheckMailResponse(
            LoadingDialog loadingDialog,
            PairResultListener pairResultListener,
            RegisterCheckMailUseCase.Response response) {
        final ValidationIsRegistered validationIsRegistered = response.validationIsRegistered;
        // The static flags are written before the listener runs, so a listener that reads
        // ConsumerActions.mailValid or mailRegistered sees this response and not an older one.
        mailValid = validationIsRegistered.is_valid;
        mailRegistered = validationIsRegistered.isRegistered;

        // Both the dialog and the listener may be null; each is skipped on its own, so a null
        // listener still gets the flags updated.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (pairResultListener != null) {
            pairResultListener.onResult(mailValid, mailRegistered);
        }
    }

    /*
     *
     * Method:      handleCheckMailError
     *
     * Description: Callback to handle error response of RegisterCheckMailUseCase
     *              and process it with ExceptionActionHandler
     *
     */
    public static void handleCheckMailError(
            LoadingDialog loadingDialog,
            Activity activity,
            Exception exception) {
        if(AppConfig.DEBUG) { exception.printStackTrace(); }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        // The handler gets the activity, so a null activity is passed straight through to it.
        final ExceptionActionHandler exceptionActionHandler =
                new ExceptionActionHandler(exception, activity);
        exceptionActionHandler.performAction();

        // Report tokens are cleared after the handler runs, on every failed mail check.
        final ReportTokenStorage tokenStorage = new ReportTokenStorage(activity);
        tokenStorage.clear();
    }

    // ---- shared flags ----

    public static Boolean mailValid = false;
    /**
     * Static Boolean fields shared by all callers; both start as false and each successful mail
     * check overwrites them, so concurrent checks leave whichever response arrived last.
     */
    public static Boolean mailRegistered = false;

    // ---- useCase def: loadSecretQuestions ----

    /*
     * Loads all secret questions from the server and populates the given spinners
     */
    public static void loadSecretQuestions(final Activity activity, final LoadingDialog loadingDialog, final Spinner spinnerSecurityQuestion1, final Spinner spinnerSecurityQuestion2) {
        // Always passes TRUE, so this entry point also deletes the tokens through AppHelper once
        // the questions load or fail.
        loadSecretQuestionsAndNavigate(activity, loadingDialog, spinnerSecurityQuestion1, spinnerSecurityQuestion2, Boolean.TRUE);
    }

    /**
     * startMainActivity only decides whether AppHelper.deleteTokens runs after the request; the
     * activity and dialog must be non-null because both are dereferenced without a check.
     */
    public static void loadSecretQuestionsAndNavigate(final Activity activity, final LoadingDialog loadingDialog, final Spinner spinnerSecurityQuestion1, final Spinner spinnerSecurityQuestion2, final Boolean startMainActivity) {
        // Showing or dismissing a dialog on a finishing activity is skipped, here and in both
        // callbacks.
        if (!activity.isFinishing()) {
            loadingDialog.show();
        }
        final RegisterGetAllSecretQuestionsUseCase useCase = new RegisterGetAllSecretQuestionsUseCase(AppConfig.endpoints.registerGetAllSecretQuestionsEndpoint);
        final RegisterGetAllSecretQuestionsUseCase.Request request = new RegisterGetAllSecretQuestionsUseCase.Request(new VoidEntity());
        final UseCaseExecutor<RegisterGetAllSecretQuestionsUseCase.Response> executor = new UseCaseExecutor<>(useCase,
                response -> onSecretQuestionsLoaded(activity, loadingDialog, spinnerSecurityQuestion1, spinnerSecurityQuestion2, startMainActivity, response),
                exception -> onSecretQuestionsError(activity, loadingDialog, startMainActivity, exception));
        executor.execute(request);
    }

    public static void onSecretQuestionsLoaded(final Activity activity, final LoadingDialog loadingDialog, final Spinner spinnerSecurityQuestion1, final Spinner spinnerSecurityQuestion2, final Boolean startMainActivity, final RegisterGetAllSecretQuestionsUseCase.Response response) {
        if (!activity.isFinishing()) {
            loadingDialog.dismiss();
        }
        // Each spinner gets its own adapter over the same securityQuestionsList, so both show the
        // same questions.
        spinnerSecurityQuestion1.setAdapter(new SecurityQuestionArrayAdapter(activity, R.layout.custom_spinner, response.securityQuestionsList));
        spinnerSecurityQuestion2.setAdapter(new SecurityQuestionArrayAdapter(activity, R.layout.custom_spinner, response.securityQuestionsList));
        // The second spinner starts on index 2, the third entry, so the two spinners open on
        // different questions when the list has at least three.
        spinnerSecurityQuestion2.setSelection(2);
        // Runs on success as in the error callback, so tokens are deleted whatever the outcome
        // when the flag is true.
        if (startMainActivity) {
            AppHelper.deleteTokens(activity);
        }
    }

    public static void onSecretQuestionsError(final Activity activity, final LoadingDialog loadingDialog, final Boolean startMainActivity, final Exception exception) {
        if(AppConfig.DEBUG) { exception.printStackTrace(); }
        if (!activity.isFinishing()) {
            loadingDialog.dismiss();
        }
        new ExceptionActionHandler(exception, activity).performAction();
        if (startMainActivity) {
            AppHelper.deleteTokens(activity);
        }
    }

    // ---- useCase def: loadBankNumber ----

    /*
     * Loads the user's bank account number and stores it locally
     */
    public static void loadBankNumber(final Activity activity) {
        // With a null callback, onBankNumberLoaded only saves the bank info.
        loadBankNumberThen(activity, null);
    }

    public static void loadBankNumberThen(final Activity activity, final ActionCallback onComplete) {
        final GetAccountBankNumberUseCase useCase = new GetAccountBankNumberUseCase(AppConfig.endpoints.getAccountBankNumberEndpoint);
        // getConsumer() must return a non-null consumer because its userId is read without a
        // check; String.valueOf turns the id into the string the UserId wraps.
        final GetAccountBankNumberUseCase.Request request = new GetAccountBankNumberUseCase.Request(new UserId(String.valueOf(new ConsumerProfileStorage(activity).getConsumer().userId)));
        final UseCaseExecutor<GetAccountBankNumberUseCase.Response> executor = new UseCaseExecutor<>(useCase,
                response -> onBankNumberLoaded(activity, onComplete, response),
                exception -> onBankNumberError(activity, exception));
        executor.execute(request);
    }

    public static void onBankNumberLoaded(final Activity activity, final ActionCallback onComplete, final GetAccountBankNumberUseCase.Response response) {
        // Bank info is saved before onComplete runs, so the callback can read it back from
        // BankInfoStorage.
        new BankInfoStorage(activity).saveBankInfo(response.bankInfo);
        if (onComplete != null) {
            onComplete.call();
        }
    }

    public static void onBankNumberError(final Activity activity, final Exception exception) {
        if(AppConfig.DEBUG) { exception.printStackTrace(); }
        new ExceptionActionHandler(exception, activity).performAction();
    }

    // ---- useCase def: loginClient ----

    /*
     * Obtains a client_credentials access token from the server.
     * On success, calls onSuccess callback.
     * On error, hides the loading dialog and processes the exception.
     */
    public static void loginClient(final Activity activity, final LoadingDialog loadingDialog, final ActionCallback onSuccess) {
        final LoginUseCase loginUseCase = new LoginUseCase(AppConfig.endpoints.loginEndpoint);
        // Requests a client_credentials token using the app's clientId and clientSecret; the three
        // trailing fields are left null for this grant.
        final LoginUseCase.Request loginRequest = new LoginUseCase.Request(new Login("client_credentials", AppConfig.clientId, AppConfig.clientSecret, null, null, null));
        // Only onLoginError dismisses this dialog; on success it stays shown and onSuccess is left
        // to deal with it.
        if (loadingDialog != null) { loadingDialog.show(); }
        final UseCaseExecutor<LoginUseCase.Response> executor = new UseCaseExecutor<>(loginUseCase,
                response -> onLoginSuccess(onSuccess, response),
                exception -> onLoginError(loadingDialog, activity, exception));
        executor.execute(loginRequest);
    }

    /**
     * The response is not read here.
     */
    public static void onLoginSuccess(final ActionCallback onSuccess, final LoginUseCase.Response response) {
        if (onSuccess != null) { onSuccess.call(); }
    }

    public static void onLoginError(final LoadingDialog loadingDialog, final Activity activity, final Exception exception) {
        if(AppConfig.DEBUG) { exception.printStackTrace(); }
        if (loadingDialog != null) { loadingDialog.dismiss(); }
        new ExceptionActionHandler(exception, activity).performAction();
    }

    // ---- useCase def: fetchConsumerProfile ----

    /*
     * Fetches the authenticated consumer's profile from the server and stores it locally
     */
    public static void fetchConsumerProfile(final Activity activity, final LoadingDialog loadingDialog, final ConsumerProfileStorage consumerProfileStorage) {
        fetchConsumerProfileWithCallbacks(activity, loadingDialog, consumerProfileStorage, null, null);
    }

    public static void fetchConsumerProfileThen(final Activity activity, final LoadingDialog loadingDialog, final ConsumerProfileStorage consumerProfileStorage, final ActionCallback onSuccess) {
        fetchConsumerProfileWithCallbacks(activity, loadingDialog, consumerProfileStorage, onSuccess, null);
    }

    /**
     * Both callbacks are optional; onSuccess runs after the profile is saved, onError after the
     * exception has been handed to ExceptionActionHandler.
     */
    public static void fetchConsumerProfileWithCallbacks(final Activity activity, final LoadingDialog loadingDialog, final ConsumerProfileStorage consumerProfileStorage, final ActionCallback onSuccess, final ActionCallback onError) {
        if (loadingDialog != null) { loadingDialog.show(); }
        final ConsumerProfileUseCase useCase = new ConsumerProfileUseCase(AppConfig.endpoints.consumerProfileEndpoint);
        final ConsumerProfileUseCase.Request request = new ConsumerProfileUseCase.Request(new VoidEntity());
        final UseCaseExecutor<ConsumerProfileUseCase.Response> executor = new UseCaseExecutor<>(useCase,
                response -> onConsumerProfileLoaded(loadingDialog, consumerProfileStorage, onSuccess, response),
                exception -> onConsumerProfileError(loadingDialog, activity, onError, exception));
        executor.execute(request);
    }

    public static void onConsumerProfileLoaded(final LoadingDialog loadingDialog, final ConsumerProfileStorage consumerProfileStorage, final ActionCallback onSuccess, final ConsumerProfileUseCase.Response response) {
        if (loadingDialog != null) { loadingDialog.dismiss(); }
        // The caller's storage instance receives the consumer, and it is dismissed first so the
        // dialog closes even if saving throws.
        consumerProfileStorage.saveConsumer(response.consumer);
        if (onSuccess != null) { onSuccess.call(); }
    }

    public static void onConsumerProfileError(final LoadingDialog loadingDialog, final Activity activity, final ActionCallback onError, final Exception exception) {
        if(AppConfig.DEBUG) { exception.printStackTrace(); }
        if (loadingDialog != null) { loadingDialog.dismiss(); }
        new ExceptionActionHandler(exception, activity).performAction();
        // onError runs after the exception handler here, unlike the loyalties path, which calls it
        // first.
        if (onError != null) { onError.call(); }
    }

    // ---- useCase def: fetchLoyalties ----

    /*
     * Fetches loyalty info for the authenticated consumer from the server and stores it locally
     */
    public static void fetchLoyalties(final Activity activity, final LoadingDialog loadingDialog, final ActionCallback onSuccess) {
        fetchLoyaltiesWithCallbacks(activity, loadingDialog, onSuccess, null);
    }

    public static void fetchLoyaltiesWithCallbacks(final Activity activity, final LoadingDialog loadingDialog, final ActionCallback onSuccess, final ActionCallback onError) {
        final LoyaltiesConsumerInfoUseCase useCase = new LoyaltiesConsumerInfoUseCase(AppConfig.endpoints.loyaltiesConsumerInfoEndpoint);
        // Calls toString() on userId, so the stored consumer and its userId must both be non-null.
        final LoyaltiesConsumerInfoUseCase.Request request = new LoyaltiesConsumerInfoUseCase.Request(new UserId(new ConsumerProfileStorage(activity).getConsumer().userId.toString()));
        if (loadingDialog != null) { loadingDialog.show(); }
        final UseCaseExecutor<LoyaltiesConsumerInfoUseCase.Response> executor = new UseCaseExecutor<>(useCase,
                response -> onLoyaltiesLoaded(loadingDialog, activity, onSuccess, onError, response),
                exception -> onLoyaltiesError(loadingDialog, onError, activity, exception));
        executor.execute(request);
    }

    /**
     * Loyalty info is saved before onSuccess runs, when it is non-null.
     */
    public static void onLoyaltiesLoaded(final LoadingDialog loadingDialog, final Activity activity, final ActionCallback onSuccess, final ActionCallback onError, final LoyaltiesConsumerInfoUseCase.Response response) {
        if (loadingDialog != null) { loadingDialog.dismiss(); }
        // Info is saved through a new LoyaltyInfoStorage on the activity rather than a storage
        // passed in; onError is never used on this success path.
        new LoyaltyInfoStorage(activity).saveLoyaltyInfo(response.loyaltyInfo);
        if (onSuccess != null) { onSuccess.call(); }
    }

    public static void onLoyaltiesError(final LoadingDialog loadingDialog, final ActionCallback onError, final Activity activity, final Exception exception) {
        if(AppConfig.DEBUG) { exception.printStackTrace(); }
        if (loadingDialog != null) { loadingDialog.dismiss(); }
        // onError runs before ExceptionActionHandler, so the caller reacts first.
        if (onError != null) { onError.call(); }
        new ExceptionActionHandler(exception, activity).performAction();
    }

    // ---- useCase def: updateGoogleId ----

    /*
     * Silently sends the Google ID to the server (no dialog, no navigation)
     */
    public static void updateGoogleId(final Activity activity, final String googleId) {
        final EditGoogleIdUseCase useCase = new EditGoogleIdUseCase(AppConfig.endpoints.editGoogleIdEndpoint);
        // No dialog is shown or dismissed anywhere on this path.
        final EditGoogleIdUseCase.Request request = new EditGoogleIdUseCase.Request(new GoogleId(googleId));
        final UseCaseExecutor<EditGoogleIdUseCase.Response> executor = new UseCaseExecutor<>(useCase,
                response -> onGoogleIdUpdated(response),
                exception -> onGoogleIdError(activity, exception));
        executor.execute(request);
    }

    public static void onGoogleIdUpdated(final EditGoogleIdUseCase.Response response) {
        // silently ignore the response - Google ID sync is fire-and-forget
    }

    public static void onGoogleIdError(final Activity activity, final Exception exception) {
        if(AppConfig.DEBUG) { exception.printStackTrace(); }
        // With a null activity, as sent by updateGoogleIdNoActivity, a failure is only printed in
        // debug builds and never reaches ExceptionActionHandler.
        if (activity != null) {
            new ExceptionActionHandler(exception, activity).performAction();
        }
    }

    /**
     * For callers with no Activity; the success callback ignores the response, so nothing happens
     * on success either way.
     */
    public static void updateGoogleIdNoActivity(final String googleId) {
        updateGoogleId(null, googleId);
    }

    // ---- useCase def: updateConsumerInfo ----

    /*
     * Updates the consumer's info then refreshes the profile from the server
     */
    public static void updateConsumerInfo(final Activity activity, final LoadingDialog loadingDialog, final ActionCallback onSuccess) {
        if (loadingDialog != null) { loadingDialog.show(); }
        final EditConsumerInfoEndpoint endpoint = AppConfig.endpoints.editConsumerInfoEndpoint;
        final EditConsumerInfoUseCase useCase = new EditConsumerInfoUseCase(endpoint);
        // Sends a Kyc whose fields are all null, including an Address of seven nulls, except the
        // last argument, which is TRUE.
        final Kyc kyc = new Kyc(null, null, null, new Address(null, null, null, null, null, null, null), null, null, null, null, null, null, null, null, null, null, Boolean.TRUE);
        final EditConsumerInfoUseCase.Request request = new EditConsumerInfoUseCase.Request(kyc);
        final UseCaseExecutor<EditConsumerInfoUseCase.Response> executor = new UseCaseExecutor<>(useCase,
                response -> onConsumerInfoUpdated(activity, loadingDialog, onSuccess, response),
                exception -> onConsumerInfoError(loadingDialog, activity, exception));
        executor.execute(request);
    }

    public static void onConsumerInfoUpdated(final Activity activity, final LoadingDialog loadingDialog, final ActionCallback onSuccess, final EditConsumerInfoUseCase.Response response) {
        // On success the profile is refetched with the same dialog, which
        // fetchConsumerProfileWithCallbacks shows again; onSuccess runs only after the refreshed
        // profile has been saved, and if the refetch fails onSuccess is never called.
        fetchConsumerProfileThen(activity, loadingDialog, new ConsumerProfileStorage(activity), () -> dismissAndContinue(loadingDialog, onSuccess));
    }

    /**
     * onConsumerProfileLoaded has already dismissed the dialog by the time this runs, so this
     * dismisses it a second time before continuing.
     */
    public static void dismissAndContinue(final LoadingDialog loadingDialog, final ActionCallback onSuccess) {
        if (loadingDialog != null) { loadingDialog.dismiss(); }
        if (onSuccess != null) { onSuccess.call(); }
    }

    public static void onConsumerInfoError(final LoadingDialog loadingDialog, final Activity activity, final Exception exception) {
        if(AppConfig.DEBUG) { exception.printStackTrace(); }
        if (loadingDialog != null) { loadingDialog.dismiss(); }
        // Unlike the success path, no profile refresh happens and no callback is run.
        new ExceptionActionHandler(exception, activity).performAction();
    }
}
