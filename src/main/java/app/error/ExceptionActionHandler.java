/*
 * Turns a failed operation's exception into feedback on the screen that hit it. The handler reads
 * the exception's cause, going one level deeper when that cause is a WrapperException, and matches
 * the cause's fully qualified class name against a fixed set of names. Each match shows a modal
 * dialog with a localized message. A few matches also hand the dialog helper a callback that may
 * clear stored tokens and folders, then opens the login, dashboard or validation-code screen and
 * finishes the current activity. Any name with no match gets a generic message. Callers build the
 * handler with the exception and activity, then call performAction or performActionForException.
 */
package app.error;

import android.app.Activity;
import android.content.Intent;

import app.consumer.AppHelper;
import app.dialogs.ModalDialogs;

import com.renvilia.consumer.Dashboard;
import com.renvilia.consumer.R;
import com.renvilia.consumer.login.LoginActivity;
import com.renvilia.consumer.register.RegisterValidationCode;

import http.WrapperException;

/**
 * Pairs one exception with the activity it surfaced on. The fields are public and not final, so
 * they can be reassigned between perform calls, and each call reads them afresh.
 */
public class ExceptionActionHandler {
    
    /**
     * The dispatch never looks at this exception's own class, only at its cause or its cause's
     * cause. A cause must therefore be present, because its class name is read without a null
     * check.
     */
    public Exception exception;
    /**
     * Serves as the Context for string resources, dialogs and intents. Every navigation helper
     * below finishes it after starting the next screen, so it does not stay on the back stack.
     */
    public Activity activity;
    
    /**
     * Stores both references as given, with no checks. Problems with either only show up when
     * performActionForException runs.
     */
    public ExceptionActionHandler(Exception exception, Activity activity) {
        this.exception = exception;
        this.activity = activity;
    }
    
    /**
     * Runs as the dialog callback for the expired-session cases. Tokens and folders are deleted
     * before LoginActivity starts, so the login screen sees no leftover session or files.
     */
    private void redirectToLoginWithQr(String qrCode) {
        AppHelper.deleteTokens(activity);
        AppHelper.deleteFolders();
        Intent intent = new Intent(activity, LoginActivity.class);
        // Forwards the code only when it is non-null and does not begin with a plus sign. For
        // example, "A7" is put into the "qrCode" extra, while "+A7" and null start login with no
        // extra.
        if (qrCode != null && !qrCode.startsWith("+")) {
            intent.putExtra("qrCode", qrCode);
        }
        activity.startActivity(intent);
        activity.finish();
    }
    
    /**
     * The callback for a blocked card. It opens the Dashboard and finishes this screen, leaving
     * stored tokens in place so the session continues.
     */
    private void goToDashboard() {
        activity.startActivity(new Intent(activity, Dashboard.class));
        activity.finish();
    }
    
    /**
     * The callback for an unvalidated user. It opens RegisterValidationCode with the boolean extra
     * "resend" set to true, and keeps tokens.
     */
    private void goToResendValidationCode() {
        Intent registerValidationCodeIntent = new Intent(activity, RegisterValidationCode.class);
        registerValidationCodeIntent.putExtra("resend", true);
        activity.startActivity(registerValidationCodeIntent);
        activity.finish();
    }
    
    /**
     * Deletes tokens and then starts LoginActivity, so the login screen begins with no stored
     * session. This is the callback for an already-opened bank account.
     */
    private void clearSessionAndLogin() {
        AppHelper.deleteTokens(activity);
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
    
    /**
     * Same steps as clearSessionAndLogin: tokens are deleted before login starts. This is the
     * callback for an account-creation error from the wallet service.
     */
    private void expireSessionAndLogin() {
        AppHelper.deleteTokens(activity);
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
    
    /**
     * Same steps again, deleting tokens before login. This is the callback for an account-opening
     * error from the wallet service.
     */
    private void logoutAndLogin() {
        AppHelper.deleteTokens(activity);
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
    
    /**
     * Starts LoginActivity without deleting tokens or folders, unlike the session-clearing
     * helpers. This is the callback for the high-risk user case.
     */
    private void returnToLogin() {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
    
    /**
     * Same steps as returnToLogin, with tokens kept. This is the callback for security data that
     * is already registered.
     */
    private void backToLogin() {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
    
    /**
     * Passes a null QR code. When a token or credential error occurs, the login screen then starts
     * without a "qrCode" extra.
     */
    public void performAction() {
        performActionForException(null);
    }
    
    /**
     * Does its work through side effects and returns nothing. Every matched case shows one dialog
     * and returns immediately. Only unmatched names reach the logging and generic dialog after the
     * switch. The qrCode argument is used only by the token and credential branch.
     */
    public void performActionForException(String qrCode) {
        // Logs the outer exception's string form before unwrapping, so the log holds both the
        // outer exception and, on the next log line, the class actually matched.
        AppHelper.logDebug("PerformActionForException=  " + this.exception);
        // A wrapped cause is unwrapped one more level
        Throwable cause = this.exception.getCause() instanceof WrapperException ? this.exception.getCause().getCause() : this.exception.getCause();
        // Traced example: if the exception's cause is a WrapperException that wraps an X, then
        // cause is X and X's name is logged and matched. Otherwise the direct cause is used. A
        // null cause fails at getClass here, before any dialog appears.
        AppHelper.logDebug("PerformActionForException getSimpleName=  " + cause.getClass().getName());
        // Most dialogs reuse this title. A few branches pass a null title, the session_expired
        // title, or look the same error string up again.
        String error = this.activity.getResources().getString(R.string.error);
        // Matches the exact fully qualified class name as a string. A subclass, or the same simple
        // name in another package, does not match and falls through to the generic message after
        // the switch.
        switch (cause.getClass().getName()) {
            case "com.selvatro.reset.exceptions.BillerServiceThirdPartyErrorException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.biller_service_third_party_error));
                return;
            case "com.selvatro.reset.exceptions.BillerServiceRejectedBillPaymentException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.biller_service_rejected_bill_payment_exception));
                return;
            case "com.selvatro.reset.exceptions.ClosedAccountException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.closed_account_error));
                return;
            case "com.selvatro.reset.exceptions.WalletServiceHttpException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.wallet_service_http_error));
                return;
            case "com.selvatro.reset.exceptions.InvalidDocumentOrPhoneException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.invalid_document_or_phone_exception));
                return;
            case "com.selvatro.reset.exceptions.InvalidWorkSessionException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.invalid_work_session_error));
                return;
            case "com.selvatro.reset.exceptions.UnRegistredUserException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_unregistered_user_not_recover));
                return;
            case "com.selvatro.reset.exceptions.UnExistingUserNameException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_non_existing_username));
                return;
            case "com.selvatro.reset.exceptions.NonExistentCredentialException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_unauthorized_user));
                return;
            case "com.selvatro.reset.exceptions.UnExistingUserException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_non_existing_user));
                return;
            case "com.selvatro.reset.exceptions.InvalidCardIdException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.invalid_card_id_exception));
                return;
            case "com.selvatro.reset.exceptions.NotValidateUserException":
                // Shows no title. Resending the validation code is passed as the callback, so this
                // path leads to RegisterValidationCode rather than just closing the dialog.
                ModalDialogs.showInfoWithCallback(this.activity, null, this.activity.getString(R.string.error_unvalidated_user),
                        this::goToResendValidationCode);
                return;
            // All three names share one branch. The dialog uses the session_expired title and a
            // timeout message. Its callback clears tokens and folders and opens login, passing on
            // the qrCode argument of this call.
            case "com.selvatro.reset.exceptions.TokenRefrshInvalidException":
            case "com.selvatro.reset.exceptions.TokenExpireException":
            case "com.selvatro.reset.exceptions.CredentialsErrorException":
                ModalDialogs.showInfoWithCallback(this.activity,
                        this.activity.getResources().getString(R.string.session_expired),
                        this.activity.getResources().getString(R.string.error_token_time_out), () -> this.redirectToLoginWithQr(qrCode));
                return;
            // Matched by full name like the rest; this class sits in a different package from the
            // other exceptions. It shows the generic server-error message.
            case "com.islandPay.http.HttpException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_server_error));
                return;
            case "com.selvatro.reset.exceptions.WalletServiceOpeningAccountErrorException":
                // The callback runs logoutAndLogin, so the user is sent to login with tokens
                // deleted.
                ModalDialogs.showInfoWithCallback(this.activity, error, this.activity.getString(R.string.wallet_service_opening_account_error),
                        this::logoutAndLogin);
                return;
            case "com.selvatro.reset.exceptions.WalletServiceCreationAccountErrorException":
                // The callback runs expireSessionAndLogin, which deletes tokens before login
                // starts.
                ModalDialogs.showInfoWithCallback(this.activity, error, this.activity.getString(R.string.wallet_service_creation_account_error),
                        this::expireSessionAndLogin);
                return;
            case "com.selvatro.reset.exceptions.DuplicateEmailException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_duplicate_email));
                return;
            case "com.selvatro.reset.exceptions.UserAlreadyHaveCardOrderException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.user_already_have_physical_card_error));
                return;
            case "com.selvatro.reset.exceptions.UserAlreadyExistsExceptions":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_user_already_exist));
                return;
            case "com.selvatro.reset.exceptions.LoyaltiesUserNonExistException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_referred_code_non_exist));
                return;
            case "com.selvatro.reset.exceptions.IncorrectSecurityCodeException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_incorrect_security_code));
                return;
            case "com.selvatro.reset.exceptions.NonActiveCampaignException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_non_active_campaign));
                return;
            case "com.selvatro.reset.exceptions.MessageLimitExceededException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.message_limit_exceeded_error));
                return;
            case "com.selvatro.reset.exceptions.SelfP2PTransferException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.self_p2p_transfer_error));
                return;
            case "com.selvatro.reset.exceptions.InsufficientFundsWithFeesException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.insufficient_funds_with_fees_exception));
                return;
            case "com.selvatro.reset.exceptions.UserAlreadyAcivatedException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_user_already_activated));
                return;
            case "com.selvatro.reset.exceptions.BlockedAccountException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.blocked_account_error));
                return;
            case "com.selvatro.reset.exceptions.InvalidDestinationAccountNumberException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.invalid_destination_account_number));
                return;
            case "com.selvatro.reset.exceptions.InvalidAccountNumberException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.invalid_account_number_error));
                return;
            case "com.selvatro.reset.exceptions.CardAlreadyActivatedException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.card_already_activated_exception));
                return;
            case "com.selvatro.reset.exceptions.WrongAnswersException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.wrong_answers_error));
                return;
            case "com.selvatro.reset.exceptions.OrderAlreadyPaidExceptions":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_order_paid));
                return;
            case "com.selvatro.reset.exceptions.CardServiceException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.card_service_exception));
                return;
            case "com.selvatro.reset.exceptions.ResetMinAmountToPayException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_reset_min_amount));
                return;
            case "com.selvatro.reset.exceptions.UserAlreadyHasLoayaltyCardException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_referred_code_non_exist));
                return;
            case "com.selvatro.reset.exceptions.InvalidEncodeException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.invalid_encode_exception));
                return;
            case "com.selvatro.reset.exceptions.InvalidFieldNamingException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.unregistered_exception));
                return;
            case "com.selvatro.reset.exceptions.ApiOffLineException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_connection));
                return;
            case "com.selvatro.reset.exceptions.ConsumerWithdrawalRejectedException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.consumer_withdrawal_rejected_error));
                return;
            case "com.selvatro.reset.exceptions.ReferalLimitExceededException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_referred_account_exceeded));
                return;
            case "com.selvatro.reset.exceptions.BlockedCardException":
                // Unlike the other card errors, this one takes the user to the Dashboard through
                // the callback instead of leaving them on the current screen.
                ModalDialogs.showInfoWithCallback(this.activity, error,
                        this.activity.getResources().getString(R.string.error_card_blocked), this::goToDashboard);
                return;
            case "com.selvatro.reset.exceptions.FieldEmailRequiredException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.field_email_required_error));
                return;
            case "com.selvatro.reset.exceptions.AcccessDeniedException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.access_denied));
                return;
            case "com.selvatro.reset.exceptions.NonExistentValidationTokenException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_non_existent_validation_token));
                return;
            case "com.selvatro.reset.exceptions.LimitAttemptsExeededException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_attempts_exceeded));
                return;
            case "com.selvatro.reset.exceptions.ExceededLimitOfAttemptsException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.exceeded_limit_of_attempts_error));
                return;
            case "com.selvatro.reset.exceptions.InvalidRequestException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_invalid_request));
                return;
            case "com.selvatro.reset.exceptions.InvalidCardPinException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.invalid_card_pin_exception));
                return;
            case "com.selvatro.reset.exceptions.InvalidOldPinException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_invalid_old_pin));
                return;
            case "com.selvatro.reset.exceptions.CardNotFoundException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.credit_card_not_found));
                return;
            case "com.selvatro.reset.exceptions.BlockedDestinationAccountException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_blocked_destination_account));
                return;
            case "com.selvatro.reset.exceptions.CreditCardRejectedException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.credit_card_is_rejected_error));
                return;
            case "com.selvatro.reset.exceptions.CreditCardCanNotBeDeletedException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.credit_card_can_not_be_deleted_error));
                return;
            case "com.selvatro.reset.exceptions.NotifyUpdateErrorException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.notify_update_document_error));
                return;
            case "com.selvatro.reset.exceptions.CreditCardIsNotActiveException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.credit_card_is_not_active_error));
                return;
            case "com.selvatro.reset.exceptions.ExpiredCreditCardException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.expired_credit_card_error));
                return;
            case "com.selvatro.reset.exceptions.DestinationLimitAmountExceededException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.destination_limit_amount_exceeded_error));
                return;
            case "com.selvatro.reset.exceptions.PhysicalCardNotAvailableException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.physical_card_not_available));
                return;
            case "com.selvatro.reset.exceptions.ProcessFaliudeException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_unprocessable));
                return;
            case "com.selvatro.reset.exceptions.CreditCardValidateException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.credit_card_validate_error));
                return;
            case "com.selvatro.reset.exceptions.ValidCreditCardRequiredException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.valid_credit_card_required_error));
                return;
            case "com.selvatro.reset.exceptions.CreditCardConfigurationException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.credit_card_configuration_error));
                return;
            case "com.selvatro.reset.exceptions.AccountNumberAlreadyRegisteredException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.account_number_already_registered));
                return;
            case "com.selvatro.reset.exceptions.BockedUserException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_blocked_user));
                return;
            case "com.selvatro.reset.exceptions.BockedUserFihogarException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_fihogar_blocked_user));
                return;
            case "com.selvatro.reset.exceptions.UnRegistredUserFiohogarException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_fihogar_invalid_credential));
                return;
            case "com.selvatro.reset.exceptions.PendingAccountException":
                // Passes a null title, like the unvalidated-user dialog, so only the message is
                // given for a pending account.
                ModalDialogs.showInfo(this.activity, null, this.activity.getString(R.string.pending_account_error));
                return;
            case "com.selvatro.reset.exceptions.LocationIdInvalidException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_location_id_invalid));
                return;
            case "com.selvatro.reset.exceptions.NoPendingBillsException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.no_pending_bills));
                return;
            case "com.selvatro.reset.exceptions.PayeeAlreadyRegisteredException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.payee_already_registered_error));
                return;
            case "com.selvatro.reset.exceptions.UnAuthorizedUserException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_unauthorized_user));
                return;
            case "com.selvatro.reset.exceptions.EmailAlreadyRegisteredException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.email_already_registered_error));
                return;
            case "com.selvatro.reset.exceptions.PaymentRejectedException":
                // Starts from the generic rejection text and only swaps it when a known reason
                // code is found.
                String paymentRejected = this.activity.getString(R.string.payment_rejected_error);
                // Takes the reason from the cause's own cause when there is one, and otherwise
                // from the cause itself. For example, a rejection wrapping an exception whose
                // message is "EXPIRED_CARD" yields "EXPIRED_CARD".
                String msg = (cause.getCause() == null) ? cause.getMessage() : cause.getCause().getMessage();
                // A switch on a null String throws NullPointerException, so a missing message
                // skips the lookup and keeps the generic text.
                if (msg != null) {
                    // "INSUFFICIENT_FUND" and "EXCEEDS_CREDIT_LIMIT" both map to the
                    // insufficient-fund text, and "EXPIRED_CARD" maps to the expired-card text.
                    // Any other code, such as "DECLINED", keeps the generic rejection text.
                    switch (msg) {
                        case "INSUFFICIENT_FUND":
                        case "EXCEEDS_CREDIT_LIMIT":
                            paymentRejected = this.activity.getString(R.string.payment_rejected_error_insufficient_fund);
                            break;
                        case "EXPIRED_CARD":
                            paymentRejected = this.activity.getString(R.string.payment_rejected_error_expired_card);
                            break;
                    }
                }
                ModalDialogs.showInfo(this.activity, error, paymentRejected);
                return;
            case "com.selvatro.reset.exceptions.BolckedCardException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.blocked_card_exception));
                return;
            case "com.selvatro.reset.exceptions.CardServiceNotFundException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_reach_service));
                return;
            case "com.selvatro.reset.exceptions.HighRickUserException":
                // The callback runs returnToLogin, which opens login but keeps stored tokens.
                ModalDialogs.showInfoWithCallback(this.activity, this.activity.getString(R.string.error),
                        this.activity.getString(R.string.high_risk_user), this::returnToLogin);
                return;
            // These four names share one message. This includes java.lang.NullPointerException and
            // SocketTimeoutException when they arrive as the cause of the outer exception.
            case "hb.c":
            case "dd.a":
            case "java.net.SocketTimeoutException":
            case "java.lang.NullPointerException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.api_response_is_null_error));
                return;
            case "com.selvatro.reset.exceptions.TopUpRefusedException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_top_up_refused));
                return;
            case "com.selvatro.reset.exceptions.NotificationServiceException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.notification_service_error));
                return;
            // A JSON parse failure has its own message, separate from the null-response group
            // above.
            case "org.json.JSONException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_json_parser));
                return;
            // This connect timeout gets the connection-timeout text, while a
            // java.net.SocketTimeoutException shows the null-response message instead.
            case "org.apache.http.conn.ConnectTimeoutException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_connection_time_out));
                return;
            case "com.selvatro.reset.exceptions.CardActivationException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.card_activation_error));
                return;
            case "com.selvatro.reset.exceptions.UserSecurityDataAlreadyRegisteredException":
                // The callback runs backToLogin, so login starts with tokens kept.
                ModalDialogs.showInfoWithCallback(this.activity, this.activity.getString(R.string.error),
                        this.activity.getString(R.string.user_security_data_already_registered), this::backToLogin);
                return;
            case "com.selvatro.reset.exceptions.MobileNumberErrorException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_top_up_number_not_exist));
                return;
            case "com.selvatro.reset.exceptions.PaymentServiceTimeOutException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.payment_service_timeout_exception));
                return;
            case "com.selvatro.reset.exceptions.AddNewCardOrderException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.add_new_card_order_error));
                return;
            case "com.selvatro.reset.exceptions.CardServiceUserNotFundErrorException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_visa_card_not_fund));
                return;
            case "com.selvatro.reset.exceptions.UserCardOrderAlreadyProcessingException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.user_card_order_already_processing_error));
                return;
            case "com.selvatro.reset.exceptions.UserAlreadyRegisteredOnCardServiceException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.user_already_registered_card_service_error));
                return;
            case "com.selvatro.reset.exceptions.walletServiceBadRequestException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.unregistered_exception));
                return;
            case "com.selvatro.reset.exceptions.DuplicateUserIdNumException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_duplicate_user_id_num));
                return;
            case "com.selvatro.reset.exceptions.DuplicateUserException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_duplicate_user));
                return;
            case "com.selvatro.reset.exceptions.AddCreditCardException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.credit_card_add_error));
                return;
            case "com.selvatro.reset.exceptions.ExternalPaymentRejectedException":
                // Shows the text the exception itself carries, without looking at any deeper cause
                // as the payment-rejected branch does.
                String description = cause.getMessage();
                AppHelper.logDebug("DESCRIPTION == " + description);
                // Falls back to the localized text for both null and an empty string. For example,
                // a message of "" becomes the external_payment_rejected_error string.
                if (description == null || description.equals("")) {
                    description = this.activity.getString(R.string.external_payment_rejected_error);
                }
                ModalDialogs.showInfo(this.activity, error, description);
                return;
            case "com.selvatro.reset.exceptions.MerchantBlockedCardException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_blocked_merchant));
                return;
            case "com.selvatro.reset.exceptions.AccountRemainingAccountFieldsException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.account_remaining_account_fields_error));
                return;
            case "com.selvatro.reset.exceptions.HighScoreNaturalPersonException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.high_score_natural_person_exception));
                return;
            case "com.selvatro.reset.exceptions.KycValidationMatchException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.payment_service_timeout_exception));
                return;
            case "com.selvatro.reset.exceptions.CardPinAlreadyUsedException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.card_pin_already_used_error));
                return;
            case "com.selvatro.reset.exceptions.LimitAttemptsReachedException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.limit_attempts_reached_error));
                return;
            case "com.selvatro.reset.exceptions.LoyaltiesConfigurationException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_loyalties_configuration));
                return;
            case "com.selvatro.reset.exceptions.ValidateAnswersSecurityQuestionsException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_validate_answers));
                return;
            case "com.selvatro.reset.exceptions.ValidationCodeErrorException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_validation_code));
                return;
            case "com.selvatro.reset.exceptions.GetBalanceErrorException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.get_consumer_balance_error));
                return;
            case "com.selvatro.reset.exceptions.ServerErrorException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_connection));
                return;
            case "com.selvatro.reset.exceptions.AccountOpeningTemporalyUnavailableException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.invalid_field_naming_error));
                return;
            case "com.selvatro.reset.exceptions.ApiCashlessErrorException":
                // Reuses the description variable declared in the external-payment case; switch
                // cases share one scope, and it is assigned here before use. It reads from
                // this.exception rather than from cause. When a WrapperException sits between
                // them, that yields the matched exception's message. Otherwise it gives the
                // matched exception's cause's message, or its own when that cause is null.
                description = (this.exception.getCause().getCause() == null) ? this.exception.getCause().getMessage()
                        : this.exception.getCause().getCause().getMessage();
                ModalDialogs.showInfo(this.activity, error, description);
                return;
            case "com.selvatro.reset.exceptions.UserBankAccountAlreadyOpenedException":
                // The callback runs clearSessionAndLogin, which deletes tokens before starting
                // login.
                ModalDialogs.showInfoWithCallback(this.activity, error,
                        this.activity.getString(R.string.user_bank_account_already_opened), this::clearSessionAndLogin);
                return;
            case "com.selvatro.reset.exceptions.ExceptionUnregistered":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.unregistered_exception));
                return;
            case "com.selvatro.reset.exceptions.IncorrectUsernameOrPasswordException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.incorrect_username_or_password_error));
                return;
            case "com.selvatro.reset.exceptions.InsufficientPermissionException":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_insufficient_permission));
                return;
            case "com.selvatro.reset.exceptions.InsuficientFundsExceptions":
                ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.error_insufficient_funds));
                return;
        }
        // Reached only when no case returned. It logs the full class name that failed to match,
        // which is the exact string a new case would need.
        AppHelper.logDebug("PerformActionForException getSimpleName REVISAR EL PACKAGE=  " + cause.getClass().getName());
        // The fallback shows the generic unregistered-exception message with no callback, so the
        // user stays on the current screen.
        ModalDialogs.showInfo(this.activity, error, this.activity.getString(R.string.unregistered_exception));
    }
}
