/*
 * Lists a consumer's card orders. get wraps the String user id in a UserId and passes it to the
 * injected RequesterAction. RequestComposer builds a request from that id alone, with an empty
 * JSON body. ResponseInterpreter checks the status and then lets ResponseParser.getCardOrder turn
 * the reply into a List of CardOrder.
 */
package com.selvatro.reset.endpoints.resetCard;

import com.selvatro.reset.entities.CardOrder;
import com.selvatro.reset.entities.UserId;
import com.selvatro.reset.utils.ResponseParser;
import com.selvatro.reset.utils.SpyPrintln;
import com.selvatro.reset.utils.filters.ExceptionFilter;

import http.JsonRequest;
import http.RequestHandler;
import http.Request;
import http.Response;
import http.WrapperException;

import requester.Requester;
import requester.Composer;
import requester.Interpreter;

import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCardOrderEndpoint implements GetCardOrdersInterface {
    public RequesterAction getCardOrderAction;

    public GetCardOrderEndpoint(RequesterAction getCardOrderAction){
        this.getCardOrderAction = getCardOrderAction;
    }

    @Override
    public List<CardOrder> get(String userId) throws WrapperException {
        // Unlike the order-creating endpoint, this one takes the id as a String and wraps it here.
        return this.getCardOrderAction.apply(new UserId(userId));
    }

    public static class RequesterAction extends Requester<UserId, List<CardOrder>>{
        public RequesterAction(RequestHandler c, Composer<UserId> requestComposer, Interpreter<List<CardOrder>> responseInterpreter){
            super( c, requestComposer, responseInterpreter);
        }

    }

    public static class ResponseInterpreter implements Interpreter<List<CardOrder>>{
        @Override
        public List<CardOrder> interpret(Response response) throws  JSONException{
            SpyPrintln.systemOutPrintLN(response, "CardOrder");

            // Non-success codes are passed to ExceptionFilter; if that returns, parsing still runs
            // on the same response.
            if (!ResponseParser.ifSuccess(response.getStatusCode())) {
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }
            return ResponseParser.getCardOrder(response);
        }
    }

    public static class RequestComposer implements Composer<UserId> {

        @Override
        public Request compose(UserId data) {
            // Nothing is put into this object, so the body is always the text {}.
            JSONObject jsonObject = new JSONObject();
            // User "42" gives consumer/42/card_orders, the same path CreateCardOrderEndpoint
            // writes to.
            String uri = "consumer/" + data.userId + "/card_orders";

            return new JsonRequest(uri,jsonObject.toString(),new HashSet<>());
        }
    }
}
