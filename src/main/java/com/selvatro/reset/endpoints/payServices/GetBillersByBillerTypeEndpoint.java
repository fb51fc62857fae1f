/*
 * Lists billers filtered by a numeric id. get wraps the id in a BillerId and hands it to a
 * Requester built from a gateway, the RequestComposer and the ResponseInterpreter. The composer
 * places the id in a query string, and the interpreter checks the status and builds a list of
 * Biller through ResponseParser.billersParser.
 */
package com.selvatro.reset.endpoints.payServices;

import com.selvatro.reset.entities.Biller;
import com.selvatro.reset.entities.BillerId;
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

public class GetBillersByBillerTypeEndpoint implements GetBillersByBillerTypeInterface {

    public RequesterAction requesterAction;

    public GetBillersByBillerTypeEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public List<Biller> get(Integer billerId) throws WrapperException {

        // The argument is stored as BillerId.biller_id and is sent as the provider_id query
        // parameter, not as a path segment.
        return requesterAction.apply(new BillerId(billerId));
    }

    public static class RequesterAction extends Requester<BillerId, List<Biller>> {

        public RequesterAction(RequestHandler gateway, Composer<BillerId> requestComposer, Interpreter<List<Biller>> responseInterpreter) {
            super(gateway, requestComposer, responseInterpreter);
        }
    }

    public static class ResponseInterpreter implements Interpreter<List<Biller>> {

        @Override
        public List<Biller> interpret(Response response) throws JSONException {
            // debug print of the response
            SpyPrintln.systemOutPrintLN(response, "GetBillersByBillerType");

            // A failing status reaches the exception filter before the list is parsed; if the
            // filter returns, parsing still runs.
            if (!ResponseParser.ifSuccess(response.getStatusCode())) ExceptionFilter.exceptionFilterForStatusCode(response);

            return ResponseParser.billersParser(response);
        }

    }

    public static class RequestComposer implements Composer<BillerId> {

        public RequestComposer() {
        }

        @Override
        public Request compose(BillerId param) {
            JSONObject object = new JSONObject();
            // Id 3 yields "biller_service/billers?provider_id=3", and a null id yields
            // "biller_service/billers?provider_id=null".
            String url = "biller_service/billers?provider_id=" + param.biller_id;

            // The body is an empty JSON object, "{}", paired with an empty set.
            return new JsonRequest(url, object.toString(), new HashSet());
        }

    }

}
