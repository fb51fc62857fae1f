/*
 * Fetches one order by its id: get wraps the id in an OrderFinder and passes it to the injected
 * RequesterAction. RequestComposer builds the path order/ followed by the id, with an empty JSON
 * body. ResponseInterpreter checks the status code and parses the response into an OrderInfo. It
 * differs from the operation lookup only in its path prefix and its log label.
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

// Endpoint that fetches an order by its id
public class FindOrderByIdEndpoint implements FindOrderByIdInterface{

    public RequesterAction requester;

    public FindOrderByIdEndpoint(RequesterAction requester) {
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

            SpyPrintln.systemOutPrintLN(response, "FindOrderById");

            // On a non-success code the response goes to ExceptionFilter, and parsing runs only if
            // that call returns.
            if (!ResponseParser.ifSuccess(response.getStatusCode())) {
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }

            return ResponseParser.orderInfoParser(response);
        }
    }

    public static class RequestComposer implements Composer<OrderFinder> {
        @Override
        public Request compose(OrderFinder requestObject) {

            JSONObject json = new JSONObject();
            // The id is appended as given; an id of 7 gives order/7, the same prefix that the
            // transfer endpoint extends with /payment.
            String url = "order/" + requestObject.OrderId;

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
