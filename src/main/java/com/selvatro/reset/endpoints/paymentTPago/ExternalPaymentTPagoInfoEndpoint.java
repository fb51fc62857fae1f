/*
 * Looks up external payment details from the text of a scanned QR code: get wraps the text in a
 * QrBlue and passes it to the injected RequesterAction. RequestComposer turns the QrBlue into a
 * JsonRequest on the fixed path external_payment, with the text under payment_payload.
 * ResponseInterpreter checks the status and parses the response into an ExternalPaymentTPagoInfo,
 * which is the same type the confirm endpoint's composer takes as input.
 */
package com.selvatro.reset.endpoints.paymentTPago;

import com.selvatro.reset.entities.ExternalPaymentTPagoInfo;
import com.selvatro.reset.entities.QrBlue;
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

// Endpoint that fetches external payment info from a QR payload
public class ExternalPaymentTPagoInfoEndpoint implements ExternalPaymentTPagoInfoInterface {

    public RequesterAction requester;

    public ExternalPaymentTPagoInfoEndpoint(RequesterAction requester) {
        this.requester = requester;
    }

    @Override
    public ExternalPaymentTPagoInfo get(String blueText) throws WrapperException {
        return requester.apply(
                new QrBlue(blueText));
    }

    public static class ResponseInterpreter implements Interpreter<ExternalPaymentTPagoInfo> {
        @Override
        public ExternalPaymentTPagoInfo interpret(Response response) throws JSONException {

            SpyPrintln.systemOutPrintLN(response, "ExternalPaymentTPagoInfo");

            // Parsing runs only after this check; on a non-success code it runs only if
            // ExceptionFilter returns.
            if (!ResponseParser.ifSuccess(response.getStatusCode())) {
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }

            return ResponseParser.externalPaymentTPagoInfoParser(response);
        }
    }

    public static class RequestComposer implements Composer<QrBlue> {
        @Override
        public Request compose(QrBlue requestObject) throws JSONException {

            JSONObject json = new JSONObject();

            // A null QR text produces the empty body {} with no payment_payload key.
            if (requestObject.textQr != null) {
                json.put("payment_payload", requestObject.textQr);
            }

            // Unlike the confirm path, this one has no trailing slash and no id, because all the
            // data travels in the body.
            String url = "external_payment";

            return new JsonRequest(url, json.toString(), new HashSet<>());
        }
    }

    public static class RequesterAction extends Requester<QrBlue, ExternalPaymentTPagoInfo> {
        public RequesterAction(RequestHandler client, Composer<QrBlue> composer, Interpreter<ExternalPaymentTPagoInfo> interpreter){
            super (client, composer, interpreter);
        }
    }
}
