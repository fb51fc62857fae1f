/*
 * Maps an HTTP Response's status code, and for some codes its JSON body, to a specific exception.
 * Each listed status throws. The 401, 408 and 409 branches and the default branch first hand the
 * body to ExceptionsParser.expecpionParserFromBody. The typeEndPoint string selects
 * endpoint-specific exceptions for 409 and 422. Statuses with no case, such as 200, return
 * normally only if the parser returns.
 */
package com.selvatro.reset.utils.filters;

import com.selvatro.reset.exceptions.ApiOffLineException;
import com.selvatro.reset.exceptions.BlockedCardException;
import com.selvatro.reset.exceptions.DuplicateEmailException;
import com.selvatro.reset.exceptions.DuplicateUserException;
import com.selvatro.reset.exceptions.InsufficientPermissionException;
import com.selvatro.reset.exceptions.InvalidRequestException;
import com.selvatro.reset.exceptions.LimitAttemptsExeededException;
import com.selvatro.reset.exceptions.MerchantBlockedCardException;
import com.selvatro.reset.exceptions.ProcessFaliudeException;
import com.selvatro.reset.exceptions.UnavailableGatewayException;
import com.selvatro.reset.exceptions.UnexpectedErrorException;
import com.selvatro.reset.exceptions.UserBankAccountAlreadyOpenedException;
import com.selvatro.reset.exceptions.ValidateAnswersSecurityQuestionsException;
import com.selvatro.reset.exceptions.ValidationCodeErrorException;
import com.selvatro.reset.exceptions.WalletServiceCreationAccountErrorException;
import com.selvatro.reset.exceptions.WalletServiceOpeningAccountErrorException;
import com.selvatro.reset.utils.SpyPrintln;

import http.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ExceptionFilter {


    /**
     * Uses "no_type", which matches none of the endpoint names checked below, so 409 and 422 get
     * only their generic mapping.
     */
    public static void exceptionFilterForStatusCode(Response response) throws JSONException {
        exceptionFilterForStatusCode(response, "no_type");
    }

    /**
     * typeEndPoint must be non-null, because the 409 switch and the 422 equals calls throw
     * NullPointerException on null.
     */
    public static void exceptionFilterForStatusCode(Response response, String typeEndPoint) throws JSONException {

        // These lines print only when SpyPrintln.printEnabled is true.
        SpyPrintln.systemOutPrintLNSimple("exceptionFilterForStatusCode==  " + response.getStatusCode());
        SpyPrintln.systemOutPrintLNSimple("exceptionFilterFor type==  " + typeEndPoint);
        SpyPrintln.systemOutPrintLNSimple("exceptionFilterForBODY==  " + response.getBody());

        switch (response.getStatusCode()) {

            case 400:
               throw new InvalidRequestException();

            case 401:
                // If the parser returns without throwing, the 401 still ends as
                // UnavailableGatewayException.
                ExceptionsParser.expecpionParserFromBody(response.getBody());
                throw new UnavailableGatewayException();

            case 403:
                throw new InsufficientPermissionException();
            case 404:
               throw new ApiOffLineException();


            case 409:
                // A 409 body must be JSON with an "error" key; otherwise JSONException is thrown.
                JSONObject body = new JSONObject(response.getBody());
                String error = body.getString("error");

                // Only RegisterValidationCode has its own error codes. Every path in that branch
                // throws, so it never falls into default.
                switch (typeEndPoint) {
                    case "RegisterValidationCode":
                        if (error.equals("duplicated_wallet_service_register")) {
                            throw new DuplicateUserException();
                        } else if (error.equals("duplicated_wallet_service_email")) {
                            throw new DuplicateEmailException();
                        }else if (error.equals("wallet_service_opening_account_error")) {
                            throw new WalletServiceOpeningAccountErrorException();
                        }else if (error.equals("user_bank_account_already_opened")) {
                            throw new UserBankAccountAlreadyOpenedException();
                        }
                        else if (error.equals("wallet_service_creation_account_error")) {
                            throw new WalletServiceCreationAccountErrorException();
                        }

                        // Any error string not matched above ends here.
                        throw new ValidationCodeErrorException();


                    default:
                        ExceptionsParser.expecpionParserFromBody(response.getBody());

                }


                // Reached from the default branch when the parser returns, so an unrecognised 409
                // ends as InsufficientPermissionException.
                throw new InsufficientPermissionException();

            case 408:
                ExceptionsParser.expecpionParserFromBody(response.getBody());
                throw new UnavailableGatewayException();
            case 422:

                // A 422 body must be JSON, or this constructor throws JSONException.
                JSONObject body422 = new JSONObject(response.getBody());
                // The same "error" key as the 409 case reads.
                String error422 = body422.getString("error");

                // Error codes are checked before typeEndPoint, so card_blocked takes precedence
                // for every endpoint.
                if (error422.equals("card_blocked")){
                    throw new BlockedCardException();
                }
                if (error422.equals("unprocessable_entity") ){

                    // description is read only for unprocessable_entity, and getString throws
                    // JSONException if it is absent. Any other description falls through to the
                    // endpoint checks below.
                    String descriptionError = body422.getString("description");
                    if  (descriptionError.equals("item not found") ){
                        throw new MerchantBlockedCardException();
                    }

                }
                if (typeEndPoint.equals("ValidateAnswersSecurityQuestions")) {
                    throw new ValidateAnswersSecurityQuestionsException();
                }else if (typeEndPoint.equals("EditPassword")) {
                    ExceptionsParser.expecpionParserFromBody(response.getBody());
                    throw new LimitAttemptsExeededException();
                }else if (typeEndPoint.equals("RegisterValidationCode")) {
                        throw new ValidationCodeErrorException();
                }
                // This is the fallback for any 422 not matched by error code or endpoint name,
                // including calls made with "no_type".
                throw new ProcessFaliudeException();
            case 423:
                throw new LimitAttemptsExeededException();
            case 500:
                throw new UnexpectedErrorException();


            case 503:
                throw new UnavailableGatewayException();

            default:
                // Statuses without a case, including success codes, reach the parser. If it
                // returns, this method returns and the caller proceeds.
                ExceptionsParser.expecpionParserFromBody(response.getBody());

        }


    }
}
