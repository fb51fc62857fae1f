/*
 * Confirms an external payment: get packs its six string arguments into an
 * ExternalPaymentTPagoInfo and passes it to the injected RequesterAction, which is built from a
 * RequestHandler, a Composer and an Interpreter. RequestComposer turns that object into a
 * JsonRequest, putting the process id in the path and the other non-null fields in the body.
 * ResponseInterpreter checks the status code and yields an empty VoidEntity, so a successful
 * confirmation returns no data.
 */
package com.selvatro.reset.endpoints.paymentTPago;

import com.selvatro.reset.entities.ExternalPaymentTPagoInfo;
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

// Endpoint that confirms an external payment
public class ExternalPaymentTPagoConfirmEndpoint implements ExternalPaymentTPagoConfirmInterface {

    /**
     * Public and mutable: get reads this field on every call, so replacing it changes the client,
     * composer and interpreter that later calls use.
     */
    public RequesterAction requester;

    public ExternalPaymentTPagoConfirmEndpoint(RequesterAction requester) {
        this.requester = requester;
    }

    @Override
    public VoidEntity get(String paymentId, String amount, String currency, String externalMerchantId, String externalMerchantName, String processId) throws WrapperException {
        // Any argument may be null; the composer leaves null fields out of the body, except
        // processId, which is always placed in the path.
        return requester.apply(
                new ExternalPaymentTPagoInfo(paymentId, amount, currency, externalMerchantId, externalMerchantName, processId));
    }

    public static class ResponseInterpreter implements Interpreter<VoidEntity> {
        @Override
        public VoidEntity interpret(Response response) throws JSONException {

            // The response is handed to SpyPrintln with the label ExternalPaymentTPagoConfirm
            // before its status is checked, so failed responses are passed there too.
            SpyPrintln.systemOutPrintLN(response, "ExternalPaymentTPagoConfirm");

            // On a non-success code the response goes to ExceptionFilter first, and the VoidEntity
            // is returned only if that call returns.
            if (!ResponseParser.ifSuccess(response.getStatusCode())) {
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }

            return new VoidEntity();
        }
    }

    public static class RequestComposer implements Composer<ExternalPaymentTPagoInfo> {
        @Override
        public Request compose(ExternalPaymentTPagoInfo requestObject) throws JSONException {

            JSONObject json = new JSONObject();
            String url = "external_payment/";

            // Each body field is written only when it is non-null, so a missing value leaves its
            // key out of the JSON instead of sending a JSON null.
            if (requestObject.payment_id != null) {
                json.put("payment_id", requestObject.payment_id);
            }
            if (requestObject.amount != null) {
                json.put("amount", requestObject.amount);
            }
            if (requestObject.currency != null) {
                json.put("currency", requestObject.currency);
            }
            if (requestObject.external_merchant_id != null) {
                json.put("external_merchant_id", requestObject.external_merchant_id);
            }
            if (requestObject.external_merchant_name != null) {
                json.put("external_merchant_name", requestObject.external_merchant_name);
            }

            // The process id goes into the path, not the body; a process id of 42 gives
            // external_payment/42/confirm.
            url = url + requestObject.process_id + "/confirm";

            // The body is the JSON text built above, and each call passes a new empty set as the
            // third argument.
            return new JsonRequest(url, json.toString(), new HashSet<>());
        }
    }

    public static class RequesterAction extends Requester<ExternalPaymentTPagoInfo, VoidEntity> {
        public RequesterAction(RequestHandler client,
                               Composer<ExternalPaymentTPagoInfo> composer, Interpreter<VoidEntity> interpreter) {
            super(client, composer, interpreter);
        }
    }
}
