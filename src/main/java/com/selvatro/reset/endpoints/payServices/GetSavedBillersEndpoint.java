/*
 * Lists the contracts a consumer has saved. get wraps the user id in a UserId and passes it to a
 * Requester assembled from a gateway, the RequestComposer and the ResponseInterpreter. The
 * composer targets the consumer contracts path, and the interpreter checks the status and maps the
 * response to a list of BillSaved through ResponseParser.savedBillersParser. This endpoint uses
 * the same UserId parameter as the invoices endpoint; only the path and the parser differ.
 */
package com.selvatro.reset.endpoints.payServices;

import com.selvatro.reset.entities.BillSaved;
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

public class GetSavedBillersEndpoint implements GetSavedBillersInterface {

    public RequesterAction requesterAction;

    public GetSavedBillersEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public List<BillSaved> get(String userId) throws WrapperException {

        // Any string is accepted; compose places it unencoded into the path.
        return requesterAction.apply(new UserId(userId));
    }

    public static class RequesterAction extends Requester<UserId, List<BillSaved>> {

        public RequesterAction(RequestHandler gateway, Composer<UserId> requestComposer, Interpreter<List<BillSaved>> responseInterpreter) {
            super(gateway, requestComposer, responseInterpreter);
        }
    }

    public static class ResponseInterpreter implements Interpreter<List<BillSaved>> {

        @Override
        public List<BillSaved> interpret(Response response) throws JSONException {
            // debug print of the response
            SpyPrintln.systemOutPrintLN(response, "GetSavedBillers");

            // A non-success status passes through the exception filter before savedBillersParser
            // runs; if the filter returns, parsing still happens.
            if (!ResponseParser.ifSuccess(response.getStatusCode())) ExceptionFilter.exceptionFilterForStatusCode(response);

            return ResponseParser.savedBillersParser(response);
        }

    }

    public static class RequestComposer implements Composer<UserId> {

        public RequestComposer() {
        }

        @Override
        public Request compose(UserId param) {
            JSONObject object = new JSONObject();
            // User "7" gives "biller_service/consumer/7/contracts". Note the plural "contracts",
            // unlike the singular "contract" segment in the delete and edit paths.
            String url = "biller_service/consumer/" + param.userId + "/contracts";

            return new JsonRequest(url, object.toString(), new HashSet());
        }

    }

}
