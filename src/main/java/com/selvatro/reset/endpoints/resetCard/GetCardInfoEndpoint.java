/*
 * Fetches one card's details. get wraps the user id, card id and password in a GetCardInfo and
 * passes it to the injected RequesterAction. RequestComposer builds a JSON request whose path
 * carries both ids and whose body may carry the password. ResponseInterpreter checks the status
 * and then delegates parsing of the reply to ResponseParser.getCardsParser, which produces a
 * ResetCardInfo.
 */
package com.selvatro.reset.endpoints.resetCard;

import com.selvatro.reset.entities.GetCardInfo;
import com.selvatro.reset.entities.ResetCardInfo;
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

import org.json.JSONException;
import org.json.JSONObject;

public class GetCardInfoEndpoint implements GetCardInfoInterface {

    public RequesterAction getCardInfoAction;

    public GetCardInfoEndpoint(RequesterAction getCardInfoAction){
        this.getCardInfoAction = getCardInfoAction;
    }

    @Override
    public ResetCardInfo get(Integer userId, Integer cardId, String pass) throws WrapperException {
        // The values are passed in the order userId, cardId, pass, which must match the
        // GetCardInfo constructor.
        return this.getCardInfoAction.apply(new GetCardInfo(userId, cardId, pass));
    }

    public static class RequesterAction extends Requester<GetCardInfo,ResetCardInfo> {
        public RequesterAction(RequestHandler c, Composer<GetCardInfo> requestComposer, Interpreter<ResetCardInfo> responseInterpreter){
            super( c, requestComposer, responseInterpreter);
        }

    }

    public static class RequestComposer implements Composer<GetCardInfo> {
        @Override
        public Request compose(GetCardInfo data) throws  JSONException{
            JSONObject jsonObject = new JSONObject();

            // The password is the only body field, and it is added only when present; with no
            // password the body is {}.
            if(data.pass != null){
                jsonObject.put("password",data.pass);
            }

            // For user 3 and card 11 the path is consumer/3/card/11. A null id appears as the text
            // "null".
            String uri = "consumer/" + data.userId + "/card/" +  data.cardId;

            return new JsonRequest(uri, jsonObject.toString(), new HashSet<>());
        }
    }

    public static class ResponseInterpreter implements Interpreter<ResetCardInfo> {
        @Override
        public ResetCardInfo interpret(Response response) throws  JSONException{
            SpyPrintln.systemOutPrintLN(response, "GetVirtualCardEndpoint");

            // A failing status goes to ExceptionFilter first; parsing is reached only after that
            // call returns.
            if (!ResponseParser.ifSuccess(response.getStatusCode())) {
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }

            return ResponseParser.getCardsParser(response);
        }
    }
}
