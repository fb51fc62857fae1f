/*
 * Sets a new password for a phone number using a reset token. get wraps phone, token and new
 * password in a ResetPasswordOnLogin. RequestComposer puts phone and token in the request path and
 * the password in the JSON body. ResponseInterpreter checks only the status code, passes failures
 * to ExceptionFilter and otherwise returns an empty VoidEntity.
 */
package com.selvatro.reset.endpoints.login;

import com.selvatro.reset.entities.ResetPasswordOnLogin;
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

public class ResetPasswordLoginEndpoint implements ResetPasswordLoginInterface {

    public static class ResponseInterpreter implements Interpreter<VoidEntity> {
    @Override
    public VoidEntity interpret(Response response) throws JSONException {
        SpyPrintln.systemOutPrintLN(response,"ResetPassLogin");
        // The response body is never parsed here; the status code alone decides whether
        // ExceptionFilter is called.
        boolean isOK = ResponseParser.ifSuccess(response.getStatusCode());

        if(!isOK){
            ExceptionFilter.exceptionFilterForStatusCode(response);
        }

        return new VoidEntity();
    }
}

    public static class RequestComposer implements Composer<ResetPasswordOnLogin> {
        @Override
        public Request compose(ResetPasswordOnLogin request) throws JSONException {
            JSONObject jsonObject = new JSONObject();
            // A null password gives the body "{}", with no "password" key.
            if (null != request.newPassword) {
                jsonObject.put("password", request.newPassword);
            }

            // Phone "5551234" and token "t9" give "consumer/5551234/reset_password/t9"; null
            // values appear as the text "null".
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("consumer")
                .append("/")
                .append(request.phone)
                .append("/reset_password/")
                .append(request.tokenPass);
            return new JsonRequest(stringBuilder.toString(), jsonObject.toString(), new HashSet<>());
        }

    }

    public static class RequesterAction extends Requester<ResetPasswordOnLogin, VoidEntity> {
        public RequesterAction(RequestHandler transport, Composer<ResetPasswordOnLogin> composer, Interpreter<VoidEntity> interpreter) {
            super(transport, composer, interpreter);
        }
    }

    public RequesterAction requester;

    /**
     * get forwards to this requester, which is the endpoint's only state.
     */
    public ResetPasswordLoginEndpoint(RequesterAction requestScratch) {
        requester = requestScratch;
    }

    @Override
    public VoidEntity get(String phone, String tokenPass, String newPassword) throws WrapperException  {
        return requester.apply(new ResetPasswordOnLogin(phone, tokenPass, newPassword));
    }

}
