/*
 * Sends a consumer's answers to two security questions as a password reset request. get wraps the
 * phone and the answer list in a ValidateAnswersSecurityQuestions. RequestComposer puts the phone
 * in the path and the first two answers in a JSON array. ResponseInterpreter checks the status
 * code, passes failures and a label to ExceptionFilter, and otherwise returns an empty VoidEntity.
 */
package com.selvatro.reset.endpoints.login;

import com.selvatro.reset.entities.SecurityQuestions;
import com.selvatro.reset.entities.ValidateAnswersSecurityQuestions;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ValidateAnswersSecurityQuestionsEndpoint implements ValidateAnswersSecurityQuestionsInterface {
    public static class ResponseInterpreter implements Interpreter<VoidEntity> {

        @Override
        public VoidEntity interpret(Response response) throws JSONException {
            SpyPrintln.systemOutPrintLN(response,"ValidateAnswersSecurityQuestions");


            boolean isOK = ResponseParser.ifSuccess(response.getStatusCode());

            if(!isOK){
                // This overload also receives the label "ValidateAnswersSecurityQuestions"
                // alongside the response.
                ExceptionFilter.exceptionFilterForStatusCode(response, "ValidateAnswersSecurityQuestions");
            }

            return new VoidEntity();
        }
    }

    public static class RequestComposer implements Composer<ValidateAnswersSecurityQuestions> {
        @Override
        public Request compose(ValidateAnswersSecurityQuestions request) throws JSONException {
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObjectTmp;
            JSONObject jsonObjectTmp2;
            JSONArray jsonArray;

            // A null list leaves the body as "{}". A non-null list must hold at least two entries:
            // only indexes 0 and 1 are read and further entries are ignored. A shorter list fails
            // inside get with an IndexOutOfBoundsException.
            if (null != request.securityQuestionsList) {
                jsonArray = new JSONArray();
                jsonObjectTmp = new JSONObject();
                jsonObjectTmp2 = new JSONObject();

                // A null answer is left out of its object, because org.json's put removes the key
                // on null.
                jsonObjectTmp.put("id", request.securityQuestionsList.get(0).id);
                jsonObjectTmp.put("answer", request.securityQuestionsList.get(0).answer);

                jsonObjectTmp2.put("id", request.securityQuestionsList.get(1).id);
                jsonObjectTmp2.put("answer", request.securityQuestionsList.get(1).answer);

                jsonArray.put(jsonObjectTmp);
                jsonArray.put(jsonObjectTmp2);

                // For entries with ids 3 and 7 and answers "x" and "y", the body is
                // {"security_questions":[{"id":3,"answer":"x"},{"id":7,"answer":"y"}]}, with the
                // array in list order.
                jsonObject.put("security_questions", jsonArray);
            }

            StringBuilder stringBuilder = new StringBuilder();
            // For phone "5551234" the path is "consumer/5551234/password_reset_request"; a null
            // phone becomes "null".
            stringBuilder.append("consumer")
                .append("/")
                .append(request.phone)
                .append("/password_reset_request");

            return new JsonRequest(stringBuilder.toString(), jsonObject.toString(), new HashSet<>());
        }
    }

    public static class RequesterAction extends Requester<ValidateAnswersSecurityQuestions, VoidEntity> {
        public RequesterAction(RequestHandler transport, Composer<ValidateAnswersSecurityQuestions> composer, Interpreter<VoidEntity> interpreter) {
            super(transport, composer, interpreter);
        }
    }

    public RequesterAction requester;

    /**
     * get forwards through this requester, which is the endpoint's only state.
     */
    public ValidateAnswersSecurityQuestionsEndpoint(RequesterAction requestScratch) {
        requester = requestScratch;
    }

    @Override
    public VoidEntity get(String phone, List<SecurityQuestions> securityQuestionsList) throws WrapperException  {
        return requester.apply(new ValidateAnswersSecurityQuestions(phone, securityQuestionsList));
    }

}
