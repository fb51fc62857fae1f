/*
 * Asks the server to resend the registration validation code for a consumer identified by a
 * username string. get wraps the string in a PhoneConsumer and passes it to RequesterAction.
 * RequestComposer builds the path from the URL-encoded name and sends an empty JSON body.
 * ResponseInterpreter logs the response, routes non-success status codes to ExceptionFilter, and
 * otherwise returns an empty VoidEntity.
 */
package com.selvatro.reset.endpoints.register;

import com.selvatro.reset.entities.PhoneConsumer;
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

public class RegisterResendSmsValidationEndpoint implements RegisterResendSmsValidationInterface {

    public RequesterAction requester;

    public RegisterResendSmsValidationEndpoint(RequesterAction requester) {
        this.requester = requester;
    }

    @Override
    public VoidEntity get(String userNameConsumer) throws WrapperException {
        // The interface calls this parameter phoneConsumer, and the composer reads it back from
        // the PhoneConsumer.phoneConsumer field.
        return requester.apply(new PhoneConsumer(userNameConsumer));
    }

    public static class RequesterAction extends Requester<PhoneConsumer, VoidEntity> {

        public RequesterAction(RequestHandler transport, Composer<PhoneConsumer> requestComposer,
                               Interpreter<VoidEntity> responseInterpreter) {
            super(transport, requestComposer, responseInterpreter);
        }
    }

    public static class RequestComposer implements Composer<PhoneConsumer> {

        @Override
        public Request compose(PhoneConsumer userNameConsumer) {

            JSONObject json = new JSONObject();
            String userName;
            try {
                // Encoding keeps the name inside one path segment; for example "+34600111222"
                // becomes "%2B34600111222", and a space becomes "+".
                userName = URLEncoder.encode(userNameConsumer.phoneConsumer, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // Every Java platform must support UTF-8, so this branch is not reached in
                // practice; if it were, this literal would replace the name in the path.
                userName = "errorUrlEncode";
            }

            String path = "consumer/"+userName+"/resend_register_validation_code";

            return new JsonRequest(path,json.toString(),new HashSet<>());
        }
    }

    public static class ResponseInterpreter implements  Interpreter<VoidEntity> {

        @Override
        public VoidEntity interpret(Response response) throws JSONException {

            SpyPrintln.systemOutPrintLN(response, "RegisterResendSmsValidation");

            if (!ResponseParser.ifSuccess(response.getStatusCode())){
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }
            // The returned VoidEntity carries nothing from the response body.
            return new VoidEntity();
        }
    }

}
