/*
 * Fetches the bills recorded for one consumer. get wraps the user id string in a UserId for a
 * Requester wired with a gateway, the RequestComposer and the ResponseInterpreter. The composer
 * puts the id into the consumer bills path. The interpreter checks the status and builds a list of
 * Invoice via ResponseParser.invoicesParser.
 */
package com.selvatro.reset.endpoints.payServices;

import com.selvatro.reset.entities.Invoice;
import com.selvatro.reset.entities.UserId;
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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetInvoicesEndpoint implements GetInvoicesInterface {

    public RequesterAction requesterAction;

    public GetInvoicesEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public List<Invoice> get(String userId) throws WrapperException {

        // The id is a String here, whereas the delete and edit endpoints take an Integer user id.
        return requesterAction.apply(new UserId(userId));
    }

    public static class RequesterAction extends Requester<UserId, List<Invoice>> {

        public RequesterAction(RequestHandler gateway, Composer<UserId> requestComposer, Interpreter<List<Invoice>> responseInterpreter) {
            super(gateway, requestComposer, responseInterpreter);
        }
    }

    public static class ResponseInterpreter implements Interpreter<List<Invoice>> {

        @Override
        public List<Invoice> interpret(Response response) throws JSONException {
            // debug print of the response
            SpyPrintln.systemOutPrintLN(response, "GetInvoices");

            // Failing statuses reach the exception filter ahead of parsing; if the filter returns,
            // invoicesParser still runs.
            if (!ResponseParser.ifSuccess(response.getStatusCode())) ExceptionFilter.exceptionFilterForStatusCode(response);

            return ResponseParser.invoicesParser(response);
        }

    }

    public static class RequestComposer implements Composer<UserId> {

        public RequestComposer() {
        }

        @Override
        public Request compose(UserId param) {
            JSONObject object = new JSONObject();
            // User "7" gives "biller_service/consumer/7/bills", and a null id gives
            // "biller_service/consumer/null/bills".
            String url = "biller_service/consumer/" + param.userId + "/bills";

            return new JsonRequest(url, object.toString(), new HashSet());
        }

    }

}
