/*
 * Fetches the list of security questions from "consumers/security_questions", with the language
 * fixed to ES. get passes its VoidEntity to RequesterAction, a Requester built from a
 * RequestHandler transport, a Composer that turns the input into a Request, and an Interpreter
 * that turns a Response into the result. The nested RequestComposer and ResponseInterpreter fill
 * those two roles. The input carries no data and is never read.
 */
package com.selvatro.reset.endpoints.register;

import com.selvatro.reset.entities.SecurityQuestions;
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

import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterGetAllSecretQuestionsEndpoint implements RegisterGetAllSecretQuestionsInterface {

    /**
     * Set once by the constructor and read on every get call.
     */
    public RequesterAction requester;

    public RegisterGetAllSecretQuestionsEndpoint(RequesterAction requester) {
        this.requester = requester;
    }

    @Override
    public List<SecurityQuestions> get(VoidEntity voidEntity) throws WrapperException {
        return requester.apply(voidEntity);

    }


    public static class RequesterAction extends Requester<VoidEntity, List<SecurityQuestions>> {

        public RequesterAction(RequestHandler transport,
                               Composer<VoidEntity> requestComposer,
                               Interpreter<List<SecurityQuestions>> responseInterpreter) {
            super(transport, requestComposer, responseInterpreter);
        }
    }

    public static class RequestComposer implements Composer<VoidEntity> {

        @Override
        public Request compose(VoidEntity voidEntity) {

            JSONObject json = new JSONObject();
            // The language is part of the fixed path, so every caller gets lang=ES and there is no
            // parameter to change it.
            String path = "consumers/security_questions?lang=ES";

            // The body is the empty JSON object "{}", and the third argument is an empty set.
            return new JsonRequest(path,json.toString(),new HashSet<>());
        }
    }

    public static class ResponseInterpreter implements  Interpreter<List<SecurityQuestions>> {

        @Override
        public List<SecurityQuestions> interpret(Response response) throws JSONException {

            // Logging happens before the status check, so failed responses are logged too.
            SpyPrintln.systemOutPrintLN(response, "RegisterGetAllSecretQuestions");
            // Only non-success status codes reach the filter; success responses go straight to the
            // parser.
            if (!ResponseParser.ifSuccess(response.getStatusCode())) {
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }
            return ResponseParser.securityQuestionsGelAllParser(response);

        }
    }
}
