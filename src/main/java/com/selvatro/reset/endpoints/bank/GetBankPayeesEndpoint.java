/*
 * Fetches the payees of one user as a list. get wraps the id string in a UserId, and the composer
 * builds the consumer/{id}/payees path with an empty JSON body. The interpreter checks the status
 * before handing the response to ResponseParser for the list.
 */
package com.selvatro.reset.endpoints.bank;

import com.selvatro.reset.entities.Payees;
import com.selvatro.reset.entities.UserId;
import com.selvatro.reset.utils.ResponseParser;
import com.selvatro.reset.utils.SpyPrintln;
import com.selvatro.reset.utils.filters.ExceptionFilter;

import http.JsonRequest;
import http.RequestHandler;
import http.Request;
import http.Response;
import http.WrapperException;

import requester.Composer;
import requester.Interpreter;
import requester.Requester;

import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBankPayeesEndpoint implements PayeesListInterface {
    public RequesterAction requesterAction;
    public GetBankPayeesEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }


    @Override
    public List<Payees> get(String userId) throws WrapperException {
        return requesterAction.apply(new UserId(userId));
    }


    public static class RequestComposer implements  Composer<UserId> {
        @Override
        public Request compose(UserId payload) {
            JSONObject jsonBody = new JSONObject();
            // payload.userId is inserted into the path, so a userId field of 42 gives
            // consumer/42/payees.
            String url = "consumer/" + payload.userId + "/payees";
            // The body is the empty object {}; only the path carries the request data.
            return new JsonRequest(url, jsonBody.toString(), new HashSet());
        }
    }

    public static class ResponseInterpreter implements Interpreter<List<Payees>> {
        @Override
        public List<Payees> interpret(Response response) throws JSONException {
            SpyPrintln.systemOutPrintLN(response, "GetBankPayees");
            // Non-success statuses are handed to ExceptionFilter ahead of parsing, and the list
            // itself comes from ResponseParser.getPayeesListParser.
            if( !ResponseParser.ifSuccess(response.getStatusCode()) ) { ExceptionFilter.exceptionFilterForStatusCode(response); }
            return ResponseParser.getPayeesListParser(response);
        }
    }

    public static class RequesterAction extends Requester<UserId, List<Payees>> {
        public RequesterAction(RequestHandler c, Composer<UserId> rc, Interpreter<List<Payees>> ri) {
            super(c, rc, ri);
        }
    }
}
