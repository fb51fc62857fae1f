/*
 * Checks a phone number's PIN reset code with the server. get wraps phone and token in a
 * CheckPinReset for the requester. RequestComposer puts both into the request path with an empty
 * JSON body. ResponseInterpreter looks only at the status code and returns an empty VoidEntity
 * after the ExceptionFilter step.
 */
package com.selvatro.reset.endpoints.login;

import com.selvatro.reset.entities.CheckPinReset;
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
import requester.Composer;
import requester.Interpreter;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckPinResetValidationEndpoint implements CheckPinResetValidationInterface {
    public static class ResponseInterpreter implements Interpreter<VoidEntity> {

        @Override
        public VoidEntity interpret(Response response) throws JSONException {
            SpyPrintln.systemOutPrintLN(response,"CheckPinResetValidation");

            boolean isOK = ResponseParser.ifSuccess(response.getStatusCode());

            if(!isOK){
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }

            // No body data is read; the VoidEntity only signals that the status check has run.
            return new VoidEntity();
        }
    }

    public static class RequestComposer implements Composer<CheckPinReset> {
        @Override
        public Request compose(CheckPinReset request)  {
            JSONObject jsonObject = new JSONObject();
            // The path is built from the values: phone "5551234" and token "ab12" give
            // "consumer/5551234/validation_code/ab12". A null value is appended as the text
            // "null".
            StringBuilder stringBuilder = new StringBuilder();

            stringBuilder.append("consumer").append("/").append(request.phone)
                .append("/validation_code/").append(request.token);

            // The body is always "{}", since nothing is put into jsonObject.
            return new JsonRequest(stringBuilder.toString(), jsonObject.toString(), new HashSet<>());
        }
    }

    public static class RequesterAction extends Requester<CheckPinReset, VoidEntity> {
    public RequesterAction(RequestHandler transport, Composer<CheckPinReset> composer, Interpreter<VoidEntity> interpreter) {
        super(transport, composer, interpreter);
    }
}

    public RequesterAction requester;

    public CheckPinResetValidationEndpoint(RequesterAction requesterAction) {
        requester = requesterAction;
    }

    @Override
    public VoidEntity get(String phone, String token) throws WrapperException  {
        return requester.apply(new CheckPinReset(phone, token));
    }

}
