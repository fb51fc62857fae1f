/*
 * Asks the server to create a security code for a user name. get wraps the name in a UserName.
 * RequestComposer sends it under "username" in a JSON body for "security_code".
 * ResponseInterpreter checks just the status code, passes failures to ExceptionFilter and returns
 * an empty VoidEntity.
 */
package com.selvatro.reset.endpoints.login;

import com.selvatro.reset.entities.UserName;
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

public class SecurityCodeEndpoint implements SecurityCodeInterface {
    public static class RequestComposer implements Composer<UserName> {
        @Override
        public Request compose(UserName request) throws JSONException {

            JSONObject jsonObject = new JSONObject();

            // A null username gives the body "{}" rather than a "username" key with a null value.
            if (null != request.username) {
                jsonObject.put("username", request.username);
            }

            return new JsonRequest("security_code", jsonObject.toString(), new HashSet<>());
        }
    }

    public static class ResponseInterpreter implements Interpreter<VoidEntity> {

        @Override
        public VoidEntity interpret(Response response) throws JSONException {

            SpyPrintln.systemOutPrintLN(response,"SecurityCodeCreate");

            // The body of the reply is ignored; only the status code is checked.
            boolean isOK = ResponseParser.ifSuccess(response.getStatusCode());

            if(!isOK){
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }

            return new VoidEntity();
        }
    }

    public static class RequesterAction extends Requester<UserName, VoidEntity> {

        public RequesterAction(RequestHandler transport, Composer<UserName> composer, Interpreter<VoidEntity> interpreter) {
            super(transport, composer, interpreter);
        }
    }

    public RequesterAction requester;

    /**
     * The caller supplies the requester, so the transport, composer and interpreter used by get
     * are chosen where this endpoint is built.
     */
    public SecurityCodeEndpoint(RequesterAction requesterAction) {
        requester = requesterAction;
    }

    @Override
    public VoidEntity get(String username) throws WrapperException  {
        return requester.apply(new UserName(username));
    }

}
