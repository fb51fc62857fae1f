/*
 * Fetches the current consumer's profile through a RequesterAction built from the nested types.
 * RequestComposer always yields a JsonRequest to the relative path me with an empty JSON object
 * body. ResponseInterpreter checks the status and parses a Consumer. RequesterAction joins a
 * RequestHandler with a composer and interpreter over VoidEntity and Consumer by passing them to
 * Requester's constructor. get hands a VoidEntity to that action's apply and returns what it
 * yields.
 */
package com.selvatro.reset.endpoints.consumer;

import com.selvatro.reset.entities.Consumer;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.ResponseParser;
import com.selvatro.reset.utils.SpyPrintln;
import com.selvatro.reset.utils.filters.ExceptionFilter;

import http.JsonRequest;
import http.Request;
import http.RequestHandler;
import http.Response;

import http.WrapperException;

import requester.Requester;
import requester.Composer;
import requester.Interpreter;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsumerProfileEndpoint implements ConsumerProfileInterface{

    public RequesterAction requesterAction;

    public ConsumerProfileEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public Consumer get(VoidEntity object) throws WrapperException {
       // The argument is never read and a new VoidEntity is passed instead, so callers may pass
       // null.
       return this.requesterAction.apply(new VoidEntity());
    }

    public static class ResponseInterpreter implements Interpreter<Consumer> {

        @Override
        public Consumer interpret(Response response) throws JSONException {

            SpyPrintln.systemOutPrintLN(response,"ConsumerProfile");

            // ifSuccess sees only the status code. When it rejects the code, the whole response
            // goes to ExceptionFilter, and parsing below runs only if that call returns.
            if (!ResponseParser.ifSuccess(response.getStatusCode())) ExceptionFilter.exceptionFilterForStatusCode(response);

            return ResponseParser.consumerProfileParser(response);

        }

    }

    public static class RequestComposer implements Composer<VoidEntity> {

        @Override
        public Request compose(VoidEntity body) {
            JSONObject jsonObject = new JSONObject();

            return new JsonRequest(("me"), jsonObject.toString(), new HashSet());

        }

    }

    public static class RequesterAction extends Requester<VoidEntity, Consumer> {

        public RequesterAction(RequestHandler requester, Composer<VoidEntity> requestComposer, Interpreter<Consumer> responseInterpreter) {
            super(requester, requestComposer, responseInterpreter);
        }

    }

}
