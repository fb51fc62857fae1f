/*
 * Turns a JSON error body from a server reply into a thrown exception, so a caller that gets an
 * error response passes the raw text here and lets the matching exception type carry the failure
 * onward. One static method first copies the error code, the description, the additional data and
 * an optional request id into local strings, catching and printing any JSON failure. It then
 * switches on the error code. Every branch throws, including the nested switch and the default, so
 * the method never returns normally. It declares no throws clause, so every type thrown here is
 * unchecked, and no state is kept between calls.
 */
package com.selvatro.reset.utils.filters;

import com.selvatro.reset.exceptions.AcccessDeniedException;
import com.selvatro.reset.exceptions.AccountNumberAlreadyRegisteredException;
import com.selvatro.reset.exceptions.AccountOpeningTemporalyUnavailableException;
import com.selvatro.reset.exceptions.AccountRemainingAccountFieldsException;
import com.selvatro.reset.exceptions.AddCreditCardException;
import com.selvatro.reset.exceptions.AddNewCardOrderException;
import com.selvatro.reset.exceptions.BillerServiceRejectedBillPaymentException;
import com.selvatro.reset.exceptions.BillerServiceThirdPartyErrorException;
import com.selvatro.reset.exceptions.BlockedAccountException;
import com.selvatro.reset.exceptions.BlockedDestinationAccountException;
import com.selvatro.reset.exceptions.BockedUserException;
import com.selvatro.reset.exceptions.BockedUserFihogarException;
import com.selvatro.reset.exceptions.BolckedCardException;
import com.selvatro.reset.exceptions.CardActivationException;
import com.selvatro.reset.exceptions.CardAlreadyActivatedException;
import com.selvatro.reset.exceptions.CardNotFoundException;
import com.selvatro.reset.exceptions.CardPinAlreadyUsedException;
import com.selvatro.reset.exceptions.CardServiceException;
import com.selvatro.reset.exceptions.CardServiceNotFundException;
import com.selvatro.reset.exceptions.ClosedAccountException;
import com.selvatro.reset.exceptions.ConsumerWithdrawalRejectedException;
import com.selvatro.reset.exceptions.CredentialsErrorException;
import com.selvatro.reset.exceptions.CreditCardCanNotBeDeletedException;
import com.selvatro.reset.exceptions.CreditCardConfigurationException;
import com.selvatro.reset.exceptions.CreditCardIsNotActiveException;
import com.selvatro.reset.exceptions.CreditCardRejectedException;
import com.selvatro.reset.exceptions.CreditCardValidateException;
import com.selvatro.reset.exceptions.DestinationLimitAmountExceededException;
import com.selvatro.reset.exceptions.DuplicateEmailException;
import com.selvatro.reset.exceptions.DuplicateUserException;
import com.selvatro.reset.exceptions.DuplicateUserIdNumException;
import com.selvatro.reset.exceptions.EmailAlreadyRegisteredException;
import com.selvatro.reset.exceptions.ExceededLimitOfAttemptsException;
import com.selvatro.reset.exceptions.ExceptionUnregistered;
import com.selvatro.reset.exceptions.ExpireSecurityCodeException;
import com.selvatro.reset.exceptions.ExpiredCreditCardException;
import com.selvatro.reset.exceptions.ExternalPaymentRejectedException;
import com.selvatro.reset.exceptions.FieldEmailRequiredException;
import com.selvatro.reset.exceptions.GetBalanceErrorException;
import com.selvatro.reset.exceptions.HighRickUserException;
import com.selvatro.reset.exceptions.HighScoreNaturalPersonException;
import com.selvatro.reset.exceptions.IncorrectSecurityCodeException;
import com.selvatro.reset.exceptions.IncorrectUsernameOrPasswordException;
import com.selvatro.reset.exceptions.InsufficientFundsWithFeesException;
import com.selvatro.reset.exceptions.InsuficientFundsExceptions;
import com.selvatro.reset.exceptions.InvalidAccountNumberException;
import com.selvatro.reset.exceptions.InvalidCardIdException;
import com.selvatro.reset.exceptions.InvalidCardPinException;
import com.selvatro.reset.exceptions.InvalidDestinationAccountNumberException;
import com.selvatro.reset.exceptions.InvalidDocumentOrPhoneException;
import com.selvatro.reset.exceptions.InvalidEncodeException;
import com.selvatro.reset.exceptions.InvalidFieldNamingException;
import com.selvatro.reset.exceptions.InvalidOldPinException;
import com.selvatro.reset.exceptions.InvalidSecurityCodeException;
import com.selvatro.reset.exceptions.InvalidThirdPartyKycValidationResponseException;
import com.selvatro.reset.exceptions.InvalidWorkSessionException;
import com.selvatro.reset.exceptions.KycDocumentTypeValidationMatchException;
import com.selvatro.reset.exceptions.KycValidationMatchException;
import com.selvatro.reset.exceptions.LimitAttemptsExeededException;
import com.selvatro.reset.exceptions.LimitAttemptsReachedException;
import com.selvatro.reset.exceptions.LocationIdInvalidException;
import com.selvatro.reset.exceptions.LoyaltiesConfigurationException;
import com.selvatro.reset.exceptions.LoyaltiesUserNonExistException;
import com.selvatro.reset.exceptions.MediumRiskUserException;
import com.selvatro.reset.exceptions.MessageLimitExceededException;
import com.selvatro.reset.exceptions.NoPendingBillsException;
import com.selvatro.reset.exceptions.NonActiveCampaignException;
import com.selvatro.reset.exceptions.NonExistentCredentialException;
import com.selvatro.reset.exceptions.NonExistentValidationTokenException;
import com.selvatro.reset.exceptions.NotValidateUserException;
import com.selvatro.reset.exceptions.NotificationServiceException;
import com.selvatro.reset.exceptions.NotifyUpdateErrorException;
import com.selvatro.reset.exceptions.OrderAlreadyPaidExceptions;
import com.selvatro.reset.exceptions.OrderPaymentExceptions;
import com.selvatro.reset.exceptions.PayeeAlreadyRegisteredException;
import com.selvatro.reset.exceptions.PaymentRejectedException;
import com.selvatro.reset.exceptions.PaymentServiceTimeOutException;
import com.selvatro.reset.exceptions.PendingAccountException;
import com.selvatro.reset.exceptions.PhysicalCardNotAvailableException;
import com.selvatro.reset.exceptions.ReferalLimitExceededException;
import com.selvatro.reset.exceptions.ResetMinAmountToPayException;
import com.selvatro.reset.exceptions.SecurityCodeDoesNotExistException;
import com.selvatro.reset.exceptions.SecurityCodeNotFundException;
import com.selvatro.reset.exceptions.SelfP2PTransferException;
import com.selvatro.reset.exceptions.TokenExpireException;
import com.selvatro.reset.exceptions.UnExistingUserException;
import com.selvatro.reset.exceptions.UnExistingUserNameException;
import com.selvatro.reset.exceptions.UnRegistredUserException;
import com.selvatro.reset.exceptions.UnRegistredUserFiohogarException;
import com.selvatro.reset.exceptions.UnexistingSecurityCodeException;
import com.selvatro.reset.exceptions.UserAlreadyAcivatedException;
import com.selvatro.reset.exceptions.UserAlreadyExistsExceptions;
import com.selvatro.reset.exceptions.UserAlreadyHasLoayaltyCardException;
import com.selvatro.reset.exceptions.UserAlreadyHaveCardOrderException;
import com.selvatro.reset.exceptions.UserAlreadyRegisteredOnCardServiceException;
import com.selvatro.reset.exceptions.UserBankAccountAlreadyOpenedException;
import com.selvatro.reset.exceptions.UserCardOrderAlreadyProcessingException;
import com.selvatro.reset.exceptions.UserSecurityDataAlreadyRegisteredException;
import com.selvatro.reset.exceptions.ValidCreditCardRequiredException;
import com.selvatro.reset.exceptions.ValidationNotAvailableException;
import com.selvatro.reset.exceptions.VisaAuthenticationCodeRequiredException;
import com.selvatro.reset.exceptions.VisaAuthenticationCreatedRequiredException;
import com.selvatro.reset.exceptions.VisaBlockedException;
import com.selvatro.reset.exceptions.VisaSecurityCodeAlreadyCreatedException;
import com.selvatro.reset.exceptions.WMSRegistrationException;
import com.selvatro.reset.exceptions.WalletServiceCreationAccountErrorException;
import com.selvatro.reset.exceptions.WalletServiceHttpException;
import com.selvatro.reset.exceptions.WalletServiceOpeningAccountErrorException;
import com.selvatro.reset.exceptions.WrongAnswersException;
import com.selvatro.reset.exceptions.walletServiceBadRequestException;
import com.selvatro.reset.utils.SpyPrintln;

import java.security.InvalidParameterException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields and only the static parser, so callers use it without an instance and each call
 * works only on its argument.
 */
public class ExceptionsParser {

    /**
     * It receives the body response from the error and throw the corresponding type
     *
     * @param body response
     */
    public static void expecpionParserFromBody(String body) {

        JSONObject error_body;
        // Each extracted field starts as an empty string rather than null. A String switch on null
        // throws NullPointerException, so these defaults let the switches below run even when
        // parsing fails part way.
        String body_type = "";
        String body_description = "";
        String body_additional_data = "";
        String body_request_id = "";

        // The lookups run in a fixed order: error code, then description, then additional data. A
        // JSONException at any step jumps to the catch, so fields read before the failure keep
        // their values and the rest stay empty. For example, a body with an error key but no
        // description key still reaches its own case, with an empty description.
        try {
            // Text that is not a JSON object makes this constructor throw JSONException, leaving
            // every field empty so control ends at the default branch.
            error_body = new JSONObject(body);
            // Logs the code before it is stored. If the error key is missing, the exception raised
            // here skips the assignment below and body_type stays empty.
            SpyPrintln.systemOutPrintLNSimple("BODY ERROR== "+error_body.getString("error"));
            body_type = error_body.getString("error");
            // Read after the code, so a missing description cannot stop the error code from being
            // matched.
            body_description = error_body.getString("description");

            // additional_data is optional. Without it, body_additional_data and body_request_id
            // stay empty, and the constructors that take them receive empty strings.
            if(error_body.has("additional_data")){
                // The whole additional_data value is kept as text for the visa authentication-code
                // case further down. If this read throws, the request id lookup below never runs.
                body_additional_data = error_body.getString("additional_data");

                // The isNull check keeps getJSONObject from being called on an explicit JSON null,
                // which is not an object.
                if (error_body.has("additional_data") && !error_body.isNull("additional_data")) {
                    // request_id is optional inside additional_data. When it is absent,
                    // body_request_id stays empty.
                    if(error_body.getJSONObject("additional_data").has("request_id")){
                        // Fills the only value passed to ValidationNotAvailableException below.
                        body_request_id = error_body.getJSONObject("additional_data").getString("request_id");
                        SpyPrintln.systemOutPrintLNSimple("BODY REQUESTID== "+body_request_id);
                    }
                }
            }
        } catch (JSONException e) {
            // The failure is only printed, not rethrown. The method still goes on to throw a
            // mapped exception, which after an early failure is the default one.
            e.printStackTrace();
        }

        // Matching uses String.equals, so a code must match a label exactly, including case. An
        // empty code left by a failed parse matches no label and falls to default.
        switch (body_type) {

            // ************ LOGS IN ************
            case "invalid_client":
            case "no_bearer_found":
                // Both login codes, a client problem and a missing bearer token, produce the same
                // exception type, so a caller cannot tell them apart by type.
                throw new CredentialsErrorException();

            case "423":
                // The code here is the text "423", matched as a string like every other label, not
                // as a number.
                throw new LimitAttemptsExeededException();

            case "inactive_or_blocked_user":
                throw new BockedUserFihogarException();

            case "incorrect_credentials":
                throw new UnRegistredUserFiohogarException();

            case "duplicated":
                throw new UserAlreadyExistsExceptions();

            case "non_existent_user":
                throw new UnExistingUserException();

            case "non_existent_username":
                throw new UnExistingUserNameException();


            //    WRONG CREDENTIALS
            case "invalid_grant" :
                throw new UnRegistredUserException();

            case "unauthorized_client" :
                throw new TokenExpireException();

            case "access_denied" :
                throw new AcccessDeniedException();

            case "user_closed_status_error" :
                throw new ClosedAccountException();

            case "already_existent_client_error" :
                // This code maps to the same catch-all type as the default branch. By type alone,
                // a caller cannot tell it apart from an unknown code.
                throw new ExceptionUnregistered();

            case "user_pending_status_error" :
                throw new PendingAccountException();

            case "user_inactive" :
                throw new NotValidateUserException();

            case "invalid_work_session_error" :
                throw new InvalidWorkSessionException();

            case "self_p2p_transfer_error" :
                throw new SelfP2PTransferException();

            case "field_email_required_error":
               throw new FieldEmailRequiredException();

            case "high_risk_user":
                throw new HighRickUserException();

            case "medium_risk_user":
                throw new MediumRiskUserException();


            /**
             * Errors for Wallet Service
             */
            case "user_already_registered_card_service_error":
                throw new UserAlreadyRegisteredOnCardServiceException();

            case "user_security_data_already_registered":
                throw new UserSecurityDataAlreadyRegisteredException();

            case "physical_card_not_available":
                throw new PhysicalCardNotAvailableException();

            case "credit_card_add_error":
                throw new AddCreditCardException();

            case "wallet_service_bad_request_exception":
                throw new walletServiceBadRequestException();

            case "add_new_card_order_error":
              throw new AddNewCardOrderException();

            case "credit_card_not_found":
                throw new CardNotFoundException();

            case "account_remaining_account_fields_error":
            case "remaining_user_information_error":
                // Two codes share one type, so which of them the server sent is lost to the
                // caller.
                throw new AccountRemainingAccountFieldsException();

            case "get_consumer_balance_error":
                throw new GetBalanceErrorException();

            case "card_pin_already_used_error":
                throw new CardPinAlreadyUsedException();

            case "order_already_paid_error":
            case "order_already_paid":
                // The two spellings of the already-paid code are treated alike.
                throw new OrderAlreadyPaidExceptions();

            case "user_already_have_physical_card_error":
                throw new UserAlreadyHaveCardOrderException();

            case "user_card_order_already_processing":
                throw new UserCardOrderAlreadyProcessingException();

            case "payment_rejected_error":
                // The server's description is passed into the exception so it reaches the caller.
                // It is an empty string when the description key was missing.
                throw new PaymentRejectedException(body_description);

            case "duplicated_wallet_service_register":
                throw new DuplicateUserException();

            case "wallet_service_http_error":
                throw new WalletServiceHttpException();

            case "invalid_destination_account_number":
                throw new InvalidDestinationAccountNumberException();

            case "blocked_destination_account":
                throw new BlockedDestinationAccountException();

            case "invalid_account_number_error":
                throw new InvalidAccountNumberException();

            case "insufficient_funds_payee_error":
            case "insufficient_funds_p2p_error":
                // The payee and person-to-person shortfall codes both map to the with-fees type.
                // The plain insufficient_funds codes further down map to
                // InsuficientFundsExceptions instead.
                throw new InsufficientFundsWithFeesException();

            case "blocked_card_exception":
                throw new BolckedCardException();

            case "credit_card_is_not_active":
                throw new CreditCardIsNotActiveException();

            case "wallet_service_creation_account_error":
                throw new WalletServiceCreationAccountErrorException();

            case "wallet_service_opening_account_error":
                throw new WalletServiceOpeningAccountErrorException();

            case "non_existent_validation_token":
                throw new NonExistentValidationTokenException();

            case "non_existent_validation_security_code":
                throw new SecurityCodeDoesNotExistException();

            case "validation_not_available":
                // Carries the request id from additional_data. It is empty when additional_data
                // was absent, JSON null or unreadable, or held no request_id.
                throw new ValidationNotAvailableException(body_request_id);

            case "account_opening_temporary_unavailable":
                throw new AccountOpeningTemporalyUnavailableException();

            case "account_number_already_registered":
                throw new AccountNumberAlreadyRegisteredException();

            case "insufficient_amount_error":
            case "zero_amount_error":
                // A too-small amount and a zero amount are reported with one type.
                throw new ResetMinAmountToPayException();

            case "credit_card_rejected_error":
                throw new CreditCardRejectedException();

            case "user_already_activated":
                throw new UserAlreadyAcivatedException();

            case "destination_limit_amount_exceeded_error":
                throw new DestinationLimitAmountExceededException();

            case "non_active_campaign":
                throw new NonActiveCampaignException();

            case "invalid_location_reference":
                throw new LocationIdInvalidException();

            case "order_payment":
            case "order_payment_error":
                // The short and the _error form of the order payment code give the same type.
                throw new OrderPaymentExceptions();

            case "valid_credit_card_required_error":
                throw new ValidCreditCardRequiredException();

            case "blocked_account":
                throw new BlockedAccountException();

            case "expired_credit_card_error":
                throw new ExpiredCreditCardException();

            case "limit_attempts_reached_error":
                throw new LimitAttemptsReachedException();

            case "insufficient_funds":
            case "insufficient_funds_error":
                throw new InsuficientFundsExceptions();

            case "message_limit_exceeded":
                throw new MessageLimitExceededException();

            // The description tells closed or pending accounts apart from blocked users
            case "blocked_user":
                // The second switch is on the description, not the code. For example,
                // {"error":"blocked_user","description":"user_pending_status_error"} throws
                // PendingAccountException, the same type the top-level code
                // user_pending_status_error gives. A closed-status description likewise matches
                // the top-level closed code. Any other description, including an empty one from a
                // missing key, throws BockedUserException.
                switch (body_description) {
                    case "user_closed_status_error":
                        throw new ClosedAccountException();
                    case "user_pending_status_error":
                        throw new PendingAccountException();
                    default:
                        throw new BockedUserException();
                }

            case "card_service_exception":
            case "card_manager_service_gateway":
                // Card service and card manager gateway codes share one type.
                throw new CardServiceException();

            case "user_already_has_loyalty_card":
                throw new UserAlreadyHasLoayaltyCardException();

            case "email_already_registered_error":
                throw new EmailAlreadyRegisteredException();

            case "payee_already_registered_error":
                throw new PayeeAlreadyRegisteredException();

            case "duplicated_user_idnum":
                throw new DuplicateUserIdNumException();

            case "user_bank_account_already_opened":
                throw new UserBankAccountAlreadyOpenedException();

            case "field_invalid_entry_error":
               // This validation code, like required_field_null_value_error and
               // field_out_of_range_error below, becomes the catch-all type, so the specific field
               // problem is lost.
               throw new ExceptionUnregistered();

            case "duplicated_wallet_service_email":
                throw new DuplicateEmailException();

            case "invalid_parameter_error":
                // Unlike the others, this type comes from java.security, not the project's
                // exception package. It extends IllegalArgumentException, so a handler for that
                // standard type also catches it.
                throw new InvalidParameterException();

            case "biller_service_third_party_error" :
                throw new BillerServiceThirdPartyErrorException();

            case "biller_service_rejected_bill_payment_exception":
                throw new BillerServiceRejectedBillPaymentException();

            case "biller_service_no_pending_bills_exception":
            case "no_pending_bills":
                // The biller-specific and the generic no-pending-bills codes share one type.
                throw new NoPendingBillsException();

            case "invalid_field_naming_error":
                throw new InvalidFieldNamingException();

            case "required_field_null_value_error":
                throw new ExceptionUnregistered();

            case "field_out_of_range_error":
                throw new ExceptionUnregistered();

            case "rejected_consumer_withdrawal_error":
                throw new ConsumerWithdrawalRejectedException();

            case "external_payment_rejected_error":
            case "generate_external_payment_rejected_error":
                // Both external payment codes forward the description, so the server's text
                // survives even though the two codes share a type.
                throw new ExternalPaymentRejectedException(body_description);

            case "payment_service_timeout_exception":
                throw new PaymentServiceTimeOutException();

            case "reset_generic_error":
                // The explicit generic code gives the same result as an unmatched code.
                throw new ExceptionUnregistered();

            //visa errors

            case "card_service_authentication_code_required":
                // Receives the whole additional_data text read earlier, not just the request id.
                // It is empty when additional_data was absent or its read threw.
                throw new VisaAuthenticationCodeRequiredException(body_additional_data);

            case "card_service_create_authentication_required":
                throw new VisaAuthenticationCreatedRequiredException();

            case "card_service_authentication_code_already_created":
                throw new VisaSecurityCodeAlreadyCreatedException();

            case "card_service_authentication_user_blocked":
                throw new VisaBlockedException();

            case "security_code_not_found" :
                // security_code_not_found, unexisting_security_code below and
                // non_existent_validation_security_code above each map to a different type.
                // Handlers must catch each one separately.
                throw new SecurityCodeNotFundException();

            case "exceeded_limit_of_attempts" :
                throw new ExceededLimitOfAttemptsException();

            case "expired_security_code":
                throw new ExpireSecurityCodeException();

            case "incorrect_security_code":
                throw new IncorrectSecurityCodeException();

            case "unexisting_security_code" :
                throw new UnexistingSecurityCodeException();

            case "invalid_email_format_exception" :
            case "phone_already_exists" :
            case "email_already_exists":
                // These three registration input codes, plus third_party_internal_server_error and
                // kyc_validation_has_not_passed below, all become WMSRegistrationException.
                // Callers see one type for five causes.
                throw new WMSRegistrationException();

            case "third_party_internal_server_error":
                throw new WMSRegistrationException();

            case "kyc_validation_match_error":
                throw new KycValidationMatchException();

            case "kyc_validation_has_not_passed":
                throw new WMSRegistrationException();

            case "notification_service_error" :
                throw new NotificationServiceException();

            case "notify_kyc_level_upgrade_exception" :
                throw new NotifyUpdateErrorException();

            case "high_score_natural_person" :
                throw new HighScoreNaturalPersonException();

            case "kyc_document_type_validation_match_error" :
                throw new KycDocumentTypeValidationMatchException();

            case "invalid_document_or_phone_format" :
                throw new InvalidDocumentOrPhoneException();

            case "incorrect_username_or_password" :
                // Forwards the description into the exception, as the payment rejection cases do.
                throw new IncorrectUsernameOrPasswordException(body_description);

            case "referral_limit_exceeded" :
                throw new ReferalLimitExceededException();

            case "wrong_answers" :
                throw new WrongAnswersException();

            case "non_existent_credential" :
                throw new NonExistentCredentialException();

            case "invalid_third_party_kyc_validation_response" :
                throw new InvalidThirdPartyKycValidationResponseException();

            case "invalid_ascii_encode" :
                throw new InvalidEncodeException();

            
            // **** LOYALTIES ERRORS **** //

            case "non_existent_user_loyalty":
                // The loyalty codes map to their own types, so loyalty failures can be caught
                // apart from the card and wallet ones.
                throw new LoyaltiesUserNonExistException();

            case "non_existent_loyalty_service":
                throw new LoyaltiesConfigurationException();

            case "invalid_card_id_exception":
                throw new InvalidCardIdException();

            case "invalid_old_pin":
                throw new InvalidOldPinException();

            case "invalid_card_pin_exception" :
                throw new InvalidCardPinException();

            case "credit_card_can_not_be_deleted":
                throw new CreditCardCanNotBeDeletedException();

            case "credit_card_configuration_error":
                throw new CreditCardConfigurationException();

            case "credit_card_validate_error" :
                throw new CreditCardValidateException();

            case "card_activation_error":
                throw new CardActivationException();

            case "invalid_security_code" :
                throw new InvalidSecurityCodeException();

            case "card_service_third_party_error" :
                // This card third-party code maps to CardServiceNotFundException. The
                // card_service_exception code above maps to CardServiceException, so the two need
                // separate handlers.
                throw new CardServiceNotFundException();

            case "card_already_activated_exception":
                throw new CardAlreadyActivatedException();

            default:
                // Reached for any code without a case and for an empty code after a failed parse.
                // Examples are a plain-text body, or a JSON object with no error key.
                throw new ExceptionUnregistered();
        }

    }

}
