/*
 * Fetches a merchant by a location code: get wraps the code in a MerchantCode and passes it to the
 * injected RequesterAction. RequestComposer puts the code after merchant_location/ in the path and
 * sends an empty JSON body. ResponseInterpreter checks the status and parses the response into a
 * BasicMerchant. That BasicMerchant is the type the pay-bill payment endpoint reads its merchId
 * from.
 */
package com.selvatro.reset.endpoints.payments;

import com.selvatro.reset.entities.BasicMerchant;
import com.selvatro.reset.entities.MerchantCode;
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

// Endpoint that fetches merchant info by location id
public class PayBillGetMerchantInfoByLocationIdEndpoint implements PayBillGetMerchantInfoByLocationIdInterface{

    public RequesterAction requester;

    public PayBillGetMerchantInfoByLocationIdEndpoint(RequesterAction requester) {
        this.requester = requester;
    }

    @Override
    public BasicMerchant get(String MerchantQr) throws WrapperException {
        return requester.apply(
                new MerchantCode(MerchantQr));
    }

    public static class ResponseInterpreter implements Interpreter<BasicMerchant> {
        @Override
        public BasicMerchant interpret(Response response) throws JSONException {

            // This label is also used by the by-reference endpoint, so lines logged by the two
            // lookups cannot be told apart by label.
            SpyPrintln.systemOutPrintLN(response, "PayBillGetMerchant");

            // Parsing runs only if ExceptionFilter returns for a non-success code.
            if (!ResponseParser.ifSuccess(response.getStatusCode())) {
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }

            return ResponseParser.basicMerchantParser(response);
        }
    }

    public static class RequestComposer implements Composer<MerchantCode> {
        @Override
        public Request compose(MerchantCode requestObject) {

            JSONObject json = new JSONObject();

            // The code goes straight into the path; a code of ABC gives merchant_location/ABC.
            String url = "merchant_location/" + requestObject.code;

            return new JsonRequest(url, json.toString(), new HashSet<>());
        }
    }

    public static class RequesterAction extends Requester<MerchantCode, BasicMerchant> {
        public RequesterAction(RequestHandler client, Composer<MerchantCode> composer, Interpreter<BasicMerchant> interpreter){
            super (client, composer, interpreter);
        }
    }
}
