/*
 * Pays an order by its id: get wraps the id in an OrderFinder and passes it to the injected
 * RequesterAction. RequestComposer builds order/ followed by the id and /payment, with an empty
 * JSON body. ResponseInterpreter checks the status and parses the response into an OrderInfo, so
 * this payment call returns the order data instead of a VoidEntity.
 */
package com.selvatro.reset.endpoints.payments;

import com.selvatro.reset.entities.OrderFinder;
import com.selvatro.reset.entities.OrderInfo;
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

// Endpoint that pays an order by its id
public class TransferByOrderIdEndpoint implements TransferByOrderIdInterface{

    public RequesterAction requester;

    public TransferByOrderIdEndpoint(RequesterAction requester) {
        this.requester = requester;
    }

    @Override
    public OrderInfo get(String OrderId) throws WrapperException {
        return requester.apply(
                new OrderFinder(OrderId));
    }

    public static class ResponseInterpreter implements Interpreter<OrderInfo> {
        @Override
        public OrderInfo interpret(Response response) throws JSONException {

            SpyPrintln.systemOutPrintLN(response, "TransferByOrderId");

            // Parsing runs only if ExceptionFilter returns for a non-success code.
            if (!ResponseParser.ifSuccess(response.getStatusCode())) {
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }

            return ResponseParser.orderInfoParser(response);
        }
    }

    public static class RequestComposer implements Composer<OrderFinder> {
        @Override
        public Request compose(OrderFinder requestObject) {

            // The body is empty because the id is carried only in the path.
            JSONObject json = new JSONObject();
            // An id of 7 gives order/7/payment, which is the FindOrderById path with /payment
            // appended.
            String url = "order/" + requestObject.OrderId + "/payment";

            return new JsonRequest(url, json.toString(), new HashSet<>());
        }
    }

    public static class RequesterAction extends Requester<OrderFinder, OrderInfo> {
        public RequesterAction(RequestHandler client,
                               Composer<OrderFinder> composer, Interpreter<OrderInfo> interpreter) {
            super(client, composer, interpreter);
        }
    }
}
