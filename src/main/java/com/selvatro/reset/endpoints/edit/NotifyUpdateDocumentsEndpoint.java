/*
 * Tells the server that the consumer's documents were updated by sending a request to
 * "me/notify_kyc_level_upgrade". get takes no arguments and hands a fresh VoidEntity to the
 * RequesterAction, whose input type is VoidEntity. RequestComposer ignores that input and sends an
 * empty JSON object every time. ResponseInterpreter checks the status code and returns an empty
 * VoidEntity.
 */
package com.selvatro.reset.endpoints.edit;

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

import org.json.JSONException;
import org.json.JSONObject;

public class NotifyUpdateDocumentsEndpoint implements NotifyUpdateDocumentsInterface {
    public NotifyUpdateDocumentsEndpoint.RequesterAction requester;

    public NotifyUpdateDocumentsEndpoint(NotifyUpdateDocumentsEndpoint.RequesterAction requester) {
        this.requester = requester;
    }

    @Override
    public VoidEntity get() throws WrapperException {
        return this.requester.apply(new VoidEntity());
    }

    public static class ResponseInterpreter implements Interpreter<VoidEntity> {
        @Override
        public VoidEntity interpret(Response response) throws JSONException {
            SpyPrintln.systemOutPrintLN(response,"NotifyUpdateDocuments");
            boolean isSuccessCondition = ResponseParser.ifSuccess(response.getStatusCode());
            if (!isSuccessCondition)
                ExceptionFilter.exceptionFilterForStatusCode(response);
            return new VoidEntity();
        }
    }

    public static class RequestComposer implements Composer<VoidEntity> {

        @Override
        public Request compose(VoidEntity information) {
            JSONObject requestObject = new JSONObject();

            return new JsonRequest("me/notify_kyc_level_upgrade",requestObject.toString(),new HashSet<>());
        }
    }

    /**
     * Both type parameters are VoidEntity: neither the input nor the result carries data.
     */
    public static class RequesterAction extends Requester<VoidEntity,VoidEntity> {
        public RequesterAction(RequestHandler client, Composer<VoidEntity> requestComposer,
                        Interpreter<VoidEntity> responseInterpreter) {
            super(client, requestComposer, responseInterpreter);
        }
    }
}
