/*
 * Sends a bill payment to a biller and can save the contract for later. get gathers the biller id,
 * amount, contract reference, alias and save flag into a PayBill for a Requester built from a
 * gateway, the RequestComposer and the ResponseInterpreter. The composer puts the biller id in the
 * URL and the other four values in a JSON body. The interpreter checks the status and builds a
 * PaidBill with ResponseParser.paidBillParser.
 */
package com.selvatro.reset.endpoints.payServices;

import com.selvatro.reset.entities.PaidBill;
import com.selvatro.reset.entities.PayBill;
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

public class PayBillEndpoint implements PayBillInterface {

    public RequesterAction requesterAction;

    public PayBillEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public PaidBill get(String external_biller_id, String amount, String contract_external_reference, String contract_alias, Boolean save_contract) throws WrapperException {
        // The arguments are copied into PayBill in the same order. Any of them may be null:
        // compose leaves null values out of the body, but a null biller id becomes "null" in the
        // path.
        return requesterAction.apply(new PayBill(external_biller_id, amount, contract_external_reference, contract_alias, save_contract));
    }

    public static class RequesterAction extends Requester<PayBill, PaidBill> {

        public RequesterAction(RequestHandler gateway, Composer<PayBill> requestComposer, Interpreter<PaidBill> responseInterpreter) {
            super(gateway, requestComposer, responseInterpreter);
        }
    }

    public static class ResponseInterpreter implements Interpreter<PaidBill> {

        @Override
        public PaidBill interpret(Response response) throws JSONException {
            // debug print of the response
            SpyPrintln.systemOutPrintLN(response, "PayBill");

            // Non-success statuses pass through the exception filter before the PaidBill is
            // parsed; if the filter returns, parsing still runs.
            if (!ResponseParser.ifSuccess(response.getStatusCode())) ExceptionFilter.exceptionFilterForStatusCode(response);

            return ResponseParser.paidBillParser(response);
        }

    }

    public static class RequestComposer implements Composer<PayBill> {

        public RequestComposer() {
        }

        @Override
        public Request compose(PayBill param) throws JSONException {
            JSONObject object = new JSONObject();
            // Biller "B1" gives "biller_service/biller/B1/bill", which is the GetBill path without
            // the contract segment.
            String url = "biller_service/biller/" + param.external_biller_id + "/bill";

            // Each field is added only when it is non-null, so a missing value is left out of the
            // body rather than sent as JSON null. For example, amount "10.50" with save_contract
            // true and the rest null gives a body with only those two keys. The amount stays a
            // string, and save_contract becomes a JSON boolean.
            if(param.amount != null) object.put("amount", param.amount);
            if(param.contract_external_reference != null) object.put("contract_external_reference", param.contract_external_reference);
            if(param.contract_alias != null) object.put("contract_alias", param.contract_alias);
            if(param.save_contract != null) object.put("save_contract", param.save_contract);

            return new JsonRequest(url, object.toString(), new HashSet());
        }

    }

}
