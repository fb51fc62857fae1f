/*
 * Fetches the current bill for one contract at a given biller. get packs the external biller id
 * and the contract into BillParams for a Requester built from a gateway, the RequestComposer and
 * the ResponseInterpreter. The composer puts both values into the URL path and sends an empty JSON
 * body. The interpreter checks the status and hands the response to ResponseParser.billParser to
 * build the Bill.
 */
package com.selvatro.reset.endpoints.payServices;

import com.selvatro.reset.entities.Bill;
import com.selvatro.reset.entities.BillParams;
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

public class GetBillEndpoint implements GetBillInterface {

    public RequesterAction requesterAction;

    public GetBillEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public Bill get(String external_biller_id, String contract) throws WrapperException {
        // The two strings are passed to BillParams in their declared order: biller first, then
        // contract.
        return requesterAction.apply(new BillParams(external_biller_id, contract));
    }

    public static class RequesterAction extends Requester<BillParams, Bill> {

        public RequesterAction(RequestHandler gateway, Composer<BillParams> requestComposer, Interpreter<Bill> responseInterpreter) {
            super(gateway, requestComposer, responseInterpreter);
        }
    }

    public static class ResponseInterpreter implements Interpreter<Bill> {

        @Override
        public Bill interpret(Response response) throws JSONException {
            // debug print of the response
            SpyPrintln.systemOutPrintLN(response, "GetBill");

            // Non-success statuses go to the exception filter before parsing; if the filter
            // returns, billParser still runs on that response.
            if (!ResponseParser.ifSuccess(response.getStatusCode())) ExceptionFilter.exceptionFilterForStatusCode(response);

            return ResponseParser.billParser(response);
        }

    }

    public static class RequestComposer implements Composer<BillParams> {

        public RequestComposer() {
        }

        @Override
        public Request compose(BillParams param) {
            JSONObject object = new JSONObject();
            // Biller "B1" and contract "123" give "biller_service/biller/B1/contract/123/bill".
            // Nothing is encoded, so a slash inside a value adds an extra path segment.
            String url = "biller_service/biller/" + param.external_biller_id + "/contract/" + param.contract + "/bill";

            // The body is "{}" because nothing is put into the object.
            return new JsonRequest(url, object.toString(), new HashSet());
        }

    }

}
