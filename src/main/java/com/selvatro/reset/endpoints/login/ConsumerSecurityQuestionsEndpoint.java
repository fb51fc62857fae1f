/*
 * Fetches the security questions set for a consumer's phone number. get wraps the phone in a
 * PhoneConsumer. RequestComposer places the phone in the request path with an empty JSON body.
 * ResponseInterpreter checks the status code, hands failures to ExceptionFilter, then turns the
 * response into a list with ResponseParser.
 */
package com.selvatro.reset.endpoints.login;

import com.selvatro.reset.entities.PhoneConsumer;
import com.selvatro.reset.entities.SecurityQuestions;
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

import org.json.JSONException;
import org.json.JSONObject;

public class ConsumerSecurityQuestionsEndpoint implements ConsumerSecurityQuestionsInterface {

    public static class ResponseInterpreter implements Interpreter<List<SecurityQuestions>> {
        @Override
        public List<SecurityQuestions> interpret(Response response) throws JSONException {
            SpyPrintln.systemOutPrintLN(response,"RegisterGetAllSecretQuestions");


            boolean isOK = ResponseParser.ifSuccess(response.getStatusCode());

            if(!isOK){
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }

            // The list comes straight from securityQuestionsGelAllParser; this class adds no
            // filtering or ordering.
            return ResponseParser.securityQuestionsGelAllParser(response);
        }
    }

    public static class RequestComposer implements Composer<PhoneConsumer> {
        @Override
        public Request compose(PhoneConsumer request)  {
            JSONObject joCredentials = new JSONObject();

            StringBuilder stringBuilder = new StringBuilder();

            // For phone "5551234" the path is "consumer/5551234/security_questions"; a null phone
            // appears as "null" in the path.
            stringBuilder.append("consumer").append("/").append(request.phoneConsumer)
                .append("/security_questions");

            // joCredentials stays empty, so the body is always "{}".
            return new JsonRequest(stringBuilder.toString(), joCredentials.toString(), new HashSet<>());
        }
    }

    public static class RequesterAction extends Requester<PhoneConsumer, List<SecurityQuestions>> {
        public RequesterAction(RequestHandler transport, Composer<PhoneConsumer> composer, Interpreter<List<SecurityQuestions>> interpreter) {
            super(transport, composer, interpreter);
        }
    }

    public RequesterAction requester;

    /**
     * get goes through the requester given here; the endpoint keeps no other state.
     */
    public ConsumerSecurityQuestionsEndpoint(RequesterAction requestScratch) {
        requester = requestScratch;
    }

    @Override
    public List<SecurityQuestions> get(String phoneConsumer) throws WrapperException  {
        return requester.apply(new PhoneConsumer(phoneConsumer));
    }

}
