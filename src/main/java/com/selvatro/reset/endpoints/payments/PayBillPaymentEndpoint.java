/*
 * Pays a merchant location: get bundles a BasicMerchant, an amount and a description into a
 * PayBillPayment and passes it to the injected RequesterAction. RequestComposer takes the
 * merchant's merchId for the path and puts the amount and description in the JSON body.
 * ResponseInterpreter checks the status and returns an empty VoidEntity. The BasicMerchant is the
 * type returned by the two merchant lookup endpoints.
 */
package com.selvatro.reset.endpoints.payments;

import com.selvatro.reset.entities.BasicMerchant;
import com.selvatro.reset.entities.PayBillPayment;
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

// Endpoint that pays a merchant location
public class PayBillPaymentEndpoint implements PayBillPaymentInterface {

    public RequesterAction requester;

    public PayBillPaymentEndpoint(RequesterAction requester) {
        this.requester = requester;
    }

    @Override
    public VoidEntity get(BasicMerchant basicMerchant, Double Amount, String Description) throws WrapperException {
        // basicMerchant must be non-null, because the composer reads its merchId without a check;
        // Amount and Description may be null.
        return requester.apply(
                new PayBillPayment(basicMerchant, Amount, Description));
    }

    public static class ResponseInterpreter implements Interpreter<VoidEntity> {
        @Override
        public VoidEntity interpret(Response response) throws JSONException {

            SpyPrintln.systemOutPrintLN(response, "PayBillPayment");

            if (!ResponseParser.ifSuccess(response.getStatusCode())) {
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }

            // A VoidEntity is returned only if ExceptionFilter returns for a non-success code.
            return new VoidEntity();
        }
    }

    public static class RequestComposer implements Composer<PayBillPayment> {
        @Override
        public Request compose(PayBillPayment requestObject) throws JSONException {

            JSONObject json = new JSONObject();

            // The amount is written as a JSON number; an amount of 12.5 with a null description
            // gives the body {"amount":12.5}.
            if (requestObject.amount != null) {
                json.put("amount", requestObject.amount);
            }

            if (requestObject.description != null) {
                json.put("description", requestObject.description);
            }

            // A merchId of 9 gives orders/merchant_location/9/payment.
            String url = "orders/merchant_location/" + requestObject.basicMerchant.merchId + "/payment";

            return new JsonRequest(url, json.toString(), new HashSet<>());
        }
    }

    public static class RequesterAction extends Requester<PayBillPayment, VoidEntity> {
        public RequesterAction(RequestHandler client, Composer<PayBillPayment> composer, Interpreter<VoidEntity> interpreter){
            super (client, composer, interpreter);
        }
    }
}
