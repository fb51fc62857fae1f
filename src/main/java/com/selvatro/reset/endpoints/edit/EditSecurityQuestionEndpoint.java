/*
 * Sends the consumer's answers to security questions to "me/security_questions". get passes the
 * list of SecurityQuestions straight to the RequesterAction without wrapping it. RequestComposer
 * builds an array of exactly two objects under security_answers, filled from the first two list
 * entries. ResponseInterpreter checks only the status code and returns an empty VoidEntity.
 */
package com.selvatro.reset.endpoints.edit;

import com.selvatro.reset.entities.SecurityQuestions;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.ResponseParser;
import com.selvatro.reset.utils.SpyPrintln;
import com.selvatro.reset.utils.filters.ExceptionFilter;

import http.RequestHandler;
import http.JsonRequest;
import http.Request;
import http.Response;
import http.WrapperException;

import requester.Composer;
import requester.Interpreter;
import requester.Requester;

import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditSecurityQuestionEndpoint implements EditSecurityQuestionInterface {
    public RequesterAction requester;

    public EditSecurityQuestionEndpoint(RequesterAction requester) {
        this.requester = requester;
    }

    @Override
    public VoidEntity get(List<SecurityQuestions> securityQuestions) throws WrapperException {
        // The list itself is the request input; it must be non-null, because the composer calls
        // size on it.
        return this.requester.apply(securityQuestions);
    }

    public static class ResponseInterpreter implements Interpreter<VoidEntity> {
        @Override
        public VoidEntity interpret(Response response) throws JSONException {
            SpyPrintln.systemOutPrintLN(response,"EditSecurityQuestion");
            boolean isSuccessCondition = ResponseParser.ifSuccess(response.getStatusCode());
            if (!isSuccessCondition)
                ExceptionFilter.exceptionFilterForStatusCode(response);
            return new VoidEntity();
        }
    }

    public static class RequestComposer implements Composer<List<SecurityQuestions>> {

        @Override
        public Request compose(List<SecurityQuestions> securityInfo) throws JSONException {
            // {"security_answers":[{"id": "99","answer": "*********"},{"id": "99","answer": "*********"}]}
            JSONObject requestObject = new JSONObject();
            // Both objects are created up front and added to the array whatever the list size: a
            // one-element list sends one filled object followed by {}, an empty list sends
            // [{},{}], and entries past the second are ignored.
            JSONObject jsonObjectSecurityQuestions1 = new JSONObject();
            JSONObject jsonObjectSecurityQuestions2 = new JSONObject();
            JSONArray jsonArraySecurityInfo = new JSONArray();

            if(securityInfo.size() >= 1) {
                if (securityInfo.get(0).id != null)
                    jsonObjectSecurityQuestions1.put("id", securityInfo.get(0).id);
                // The answer is written under the same id check as the id, so an entry with a null
                // id gives an empty object even when its answer is set.
                if (securityInfo.get(0).id != null)
                    jsonObjectSecurityQuestions1.put("answer", securityInfo.get(0).answer);
            }
            if(securityInfo.size() >= 2) {
                if (securityInfo.get(1).id != null)
                    jsonObjectSecurityQuestions2.put("id", securityInfo.get(1).id);
                if (securityInfo.get(1).id != null)
                    jsonObjectSecurityQuestions2.put("answer", securityInfo.get(1).answer);
            }

            jsonArraySecurityInfo.put(jsonObjectSecurityQuestions1);
            jsonArraySecurityInfo.put(jsonObjectSecurityQuestions2);

            // The array follows the list order: entry 0 becomes the first object and entry 1 the
            // second.
            requestObject.put("security_answers", jsonArraySecurityInfo);

            return new JsonRequest("me/security_questions",requestObject.toString(),new HashSet<>());
        }
    }

    public static class RequesterAction extends Requester<List<SecurityQuestions>,VoidEntity> {
        public RequesterAction(RequestHandler client, Composer<List<SecurityQuestions>> requestComposer,
                        Interpreter<VoidEntity> responseInterpreter) {
            super(client, requestComposer, responseInterpreter);
        }
    }
}
