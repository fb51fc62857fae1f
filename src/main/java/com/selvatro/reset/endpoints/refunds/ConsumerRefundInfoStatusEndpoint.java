/*
 * Fetches the refund details for a refund code. get wraps the code in a RefundCodeReference and
 * passes it to the injected RequesterAction, a Requester built from a RequestHandler, a Composer
 * of RefundCodeReference and an Interpreter of ConsumerRefundInfo. RequestComposer turns the
 * reference into a JsonRequest on path refund/<code> with an empty JSON body. ResponseInterpreter
 * logs the response, passes non-success statuses to ExceptionFilter and then parses the body with
 * ResponseParser.refundInfoParser.
 */
package com.selvatro.reset.endpoints.refunds;

import com.selvatro.reset.entities.ConsumerRefundInfo;
import com.selvatro.reset.entities.RefundCodeReference;
import com.selvatro.reset.utils.ResponseParser;
import com.selvatro.reset.utils.SpyPrintln;
import com.selvatro.reset.utils.filters.ExceptionFilter;

import http.JsonRequest;
import http.Request;
import http.RequestHandler;
import http.Response;
import http.WrapperException;

import requester.Composer;
import requester.Requester;
import requester.Interpreter;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsumerRefundInfoStatusEndpoint implements ConsumerRefundInfoStatusInterface {

    public RequesterAction requesterAction;

    public ConsumerRefundInfoStatusEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public ConsumerRefundInfo get(String refundCode) throws WrapperException {
        // Each call builds a fresh reference, so the endpoint keeps no per-call state beyond
        // requesterAction.
        return requesterAction.apply(new RefundCodeReference(refundCode));
    }

    static public class ResponseInterpreter implements Interpreter<ConsumerRefundInfo> {

        @Override
        public ConsumerRefundInfo interpret(Response response) throws JSONException {

            SpyPrintln.systemOutPrintLN(response, "ConsumerRefundTransactions");
            if (!ResponseParser.ifSuccess(response.getStatusCode())) {
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }
            return ResponseParser.refundInfoParser(response);
        }
    }

    static public class RequestComposer implements Composer<RefundCodeReference> {

        @Override
        public Request compose(RefundCodeReference params) {
            JSONObject jsonObject = new JSONObject();
            // The code is concatenated without URL encoding, so "R42" gives path refund/R42 and a
            // null code gives refund/null.
            String path = "refund/"+params.refundCodeReferende;
            return new JsonRequest(path, jsonObject.toString(), new HashSet<>());
        }
    }

    static public class RequesterAction extends Requester<RefundCodeReference, ConsumerRefundInfo> {

        public RequesterAction(RequestHandler requester, Composer<RefundCodeReference> requestComposer, Interpreter<ConsumerRefundInfo> responseInterpreter) {
            super(requester, requestComposer, responseInterpreter);
        }
    }

}
