package com.selvatro.reset.endpoints.register;

import com.selvatro.reset.entities.CodePhoneValidation;
import com.selvatro.reset.entities.VoidEntity;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Confirms a registering user's phone by sending back the code the user received.
 */
public class RegisterValidationPhoneEndpoint implements RegisterValidationPhoneInterface {

    public RequesterAction requester;

    public RegisterValidationPhoneEndpoint (RequesterAction requester){
        this.requester = requester;
    }

    /**
     * Request that validates a phone number when a user is registering in the system.
     * On failed responses tries to parse the error to fulfill the exception.
     *
     * @param userName user name
     * @param code Code sent to the user to validate number.
     * @return VoidEntity in case of success.
     * @throws WrapperException in case something goes wrong in the call.
     */
    @Override
    public VoidEntity get(String userName, String code) throws WrapperException {
        return requester.apply(new CodePhoneValidation(userName,code));
    }

    public static class RequesterAction extends Requester<CodePhoneValidation, VoidEntity> {


        public RequesterAction(RequestHandler transport, Composer<CodePhoneValidation> requestComposer,
                               Interpreter<VoidEntity> responseInterpreter) {
            super(transport, requestComposer, responseInterpreter);
        }
    }

    public static class RequestComposer implements  Composer<CodePhoneValidation> {

        @Override
        public Request compose(CodePhoneValidation codePhoneValidation) {

            JSONObject json = new JSONObject();
            String userName;
            try {
                // Only the user name is URL-encoded. The code is appended to the query as given,
                // so user "a b" with code "1234" gives
                // "consumer/a+b/register_validation?code=1234".
                userName = URLEncoder.encode(codePhoneValidation.userName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is required on every Java platform, so this fallback is not expected to
                // run. If it did, the request would target user "errorUrlEncode".
                e.printStackTrace();
                userName = "errorUrlEncode";
            }
            String path = "consumer/" + userName + "/register_validation?code="
                    + codePhoneValidation.codePhoneValidation;

            return new JsonRequest(path,json.toString(),new HashSet<>());

        }

    }

    public static class ResponseInterpreter implements Interpreter<VoidEntity> {

        @Override
        public VoidEntity interpret(Response response) throws JSONException {

            // Logging happens before the status check, so rejected codes are printed as well.
            SpyPrintln.systemOutPrintLN(response, "RegisterValidationCode");

            if (!ResponseParser.ifSuccess(response.getStatusCode())){
                // Unlike the other endpoints here, this one passes the filter a context name, the
                // same tag used for logging.
                ExceptionFilter.exceptionFilterForStatusCode(response,"RegisterValidationCode");
            }
            // A successful reply yields an empty VoidEntity, and its body is not parsed.
            return new VoidEntity();
        }
    }
}
