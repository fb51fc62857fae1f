package com.selvatro.reset.endpoints.register;

import com.selvatro.reset.entities.ValidatePhoneNumber;
import com.selvatro.reset.entities.ValidationIsRegistered;
import com.selvatro.reset.utils.ResponseParser;
import com.selvatro.reset.utils.SpyPrintln;
import com.selvatro.reset.utils.filters.ExceptionFilter;

import http.JsonRequest;
import http.Request;
import http.Response;
import http.RequestHandler;
import http.WrapperException;

import requester.Requester;
import requester.Interpreter;
import requester.Composer;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks whether a phone number is already taken as a user name before registration.
 */
public class ValidatePhoneNumberToRegisterEndpoint implements ValidationPhoneNumberInterface {

    public RequesterAction requester;

    public ValidatePhoneNumberToRegisterEndpoint(RequesterAction requesterAction) {
        this.requester = requesterAction;
    }

    /**
     * Request that validates an user's phone number before trying to register
     * the number if it is not registered in the system.
     * On failed responses tries to parse the error to fulfill the exception.
     *
     * @param prefix Region code.
     * @param phone User's phone.
     * @return ValidationIsRegistered with a true/false
     * @throws WrapperException in case something goes wrong in the call.
     */
    @Override
    public ValidationIsRegistered get(String prefix, String phone)
            throws WrapperException{

        return requester.apply(new ValidatePhoneNumber(prefix, phone));

    }

    public static class RequesterAction extends Requester<ValidatePhoneNumber, ValidationIsRegistered> {



        public RequesterAction(RequestHandler transport, Composer<ValidatePhoneNumber> requestComposer,
                               Interpreter<ValidationIsRegistered> responseInterpreter) {
            super(transport, requestComposer, responseInterpreter);
        }
    }

    public static class RequestComposer implements Composer<ValidatePhoneNumber> {

        @Override
        public Request compose(ValidatePhoneNumber validatePhoneNumber) {

            JSONObject json = new JSONObject();

            // Prefix and phone are joined with no separator and no URL encoding. Prefix "34" with
            // phone "600000000" gives "check_username?username=34600000000".
            String path = "check_username?username="+ validatePhoneNumber.prefix+validatePhoneNumber.phone;
            return new JsonRequest(path,json.toString(),new HashSet<>());

        }
    }

    public static class ResponseInterpreter implements  Interpreter<ValidationIsRegistered> {

        @Override
        public ValidationIsRegistered interpret(Response response) throws JSONException {

            // Logging runs before the status check, so failed checks are printed too.
            SpyPrintln.systemOutPrintLN(response, "ValidationPhoneNumber");

            // Non-success statuses go to ExceptionFilter. Parsing runs only if the filter returns.
            if (!ResponseParser.ifSuccess(response.getStatusCode())){
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }
            // The registered flag is read from the response body by the parser.
            return ResponseParser.validationIsRegistered(response);

        }
    }
}
