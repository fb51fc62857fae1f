/*
 * Completes a consumer's registration by sending security answers, an optional avatar and status
 * ACTIVE to the me/profile path, and returns an empty VoidEntity on success. get wraps the answer
 * list and avatar in a RegisterComplete for the injected RequesterAction. RequestComposer builds
 * the JSON body, and ResponseInterpreter logs the response, sends non-success statuses to
 * ExceptionFilter and ignores the body.
 */
package com.selvatro.reset.endpoints.register;

import com.selvatro.reset.entities.RegisterComplete;
import com.selvatro.reset.entities.SecurityQuestions;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.ResponseParser;
import com.selvatro.reset.utils.SpyPrintln;
import com.selvatro.reset.utils.filters.ExceptionFilter;

import http.JsonRequest;
import http.Request;
import http.RequestHandler;
import http.Response;
import http.WrapperException;

import requester.Composer;
import requester.Requester;
import requester.Interpreter;

import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterCompleteEndpoint implements RegisterCompleteInterface {

    public RequesterAction requesterAction;

    public RegisterCompleteEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public VoidEntity get(List<SecurityQuestions> securityQuestionsList, String avatar) throws WrapperException {
        return requesterAction.apply(new RegisterComplete(securityQuestionsList, avatar));
    }


    static public class ResponseInterpreter implements Interpreter<VoidEntity> {

        @Override
        public VoidEntity interpret(Response response) throws JSONException {

            SpyPrintln.systemOutPrintLN(response, "RegisterComplete");
            if (!ResponseParser.ifSuccess(response.getStatusCode())) {
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }
            // Success returns a new VoidEntity without reading the response body.
            return new VoidEntity();
        }
    }

    static public class RequestComposer implements Composer<RegisterComplete> {

        @Override
        public Request compose(RegisterComplete params) throws JSONException {

            JSONObject jsonObject = new JSONObject();
            JSONObject security_answersItem1 = new JSONObject();
            JSONObject security_answersItem2 = new JSONObject();
            JSONArray security_answers = new JSONArray();

            // Only the first two list entries are read, and security_answers always gets exactly
            // two objects. A one-entry list yields that entry plus an empty {}, an empty list
            // yields two empty {}, and any entries past the second are ignored. The list must be
            // non-null, since size() is called on it.
            if (params.securityQuestionsList.size() >= 1) {
                if (params.securityQuestionsList.get(0).id != null) security_answersItem1.put("id", params.securityQuestionsList.get(0).id);
                if (params.securityQuestionsList.get(0).id != null) security_answersItem1.put("answer", params.securityQuestionsList.get(0).answer);
            }
            if (params.securityQuestionsList.size() >= 2) {
                if (params.securityQuestionsList.get(1).id != null) security_answersItem2.put("id", params.securityQuestionsList.get(1).id);
                if (params.securityQuestionsList.get(1).id != null) security_answersItem2.put("answer", params.securityQuestionsList.get(1).answer);
            }
            // Array order follows list order, so entry 0 comes first and entry 1 second in
            // security_answers.
            security_answers.put(security_answersItem1);
            security_answers.put(security_answersItem2);

            // avatar is left out when null, while security_answers and status are always present.
            if (params.avatar != null) jsonObject.put("avatar", params.avatar);
            jsonObject.put("security_answers", security_answers);
            // Sent on every call regardless of input, alongside the answers.
            jsonObject.put("status", "ACTIVE");
            return new JsonRequest("me/profile", jsonObject.toString(), new HashSet<>());
        }
    }

    static public class RequesterAction extends Requester<RegisterComplete, VoidEntity> {

        public RequesterAction(RequestHandler requester, Composer<RegisterComplete> requestComposer, Interpreter<VoidEntity> responseInterpreter) {
            super(requester, requestComposer, responseInterpreter);
        }
    }

}
