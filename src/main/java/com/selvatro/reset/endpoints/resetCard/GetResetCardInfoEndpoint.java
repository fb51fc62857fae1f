/*
 * Lists every card a consumer holds. get copies the caller's user id into a new UserId and passes
 * it to the injected RequesterAction. RequestComposer puts the id into a path with a fixed query
 * string and sends an empty JSON body. ResponseInterpreter checks the status, then delegates to
 * ResponseParser.getResetCardInfo to build the List of ResetCardInfo.
 */
package com.selvatro.reset.endpoints.resetCard;

import com.selvatro.reset.entities.ResetCardInfo;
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

public class GetResetCardInfoEndpoint implements ResetCardInfoInterface {
    public RequesterAction getResetCardInfoAction;

    public GetResetCardInfoEndpoint(RequesterAction getResetCardInfoAction){
        this.getResetCardInfoAction = getResetCardInfoAction;
    }

    @Override
    public List<ResetCardInfo> get(UserId userId) throws WrapperException {
        // The id is copied into a fresh UserId, so the caller's object is not passed on; a null
        // argument throws NullPointerException when its field is read.
        return this.getResetCardInfoAction.apply(new UserId(userId.userId));
    }

    public static class RequesterAction extends Requester<UserId, List<ResetCardInfo>>{
        public RequesterAction(RequestHandler c, Composer<UserId> requestComposer, Interpreter<List<ResetCardInfo>> responseInterpreter){
            super( c, requestComposer, responseInterpreter);
        }

    }

    public static class ResponseInterpreter implements Interpreter<List<ResetCardInfo>>{

        @Override
        public List<ResetCardInfo> interpret(Response response) throws  JSONException{
            SpyPrintln.systemOutPrintLN(response, "ResetCardInfo");

            // A failing status is handed to ExceptionFilter before any parsing is attempted.
            if (!ResponseParser.ifSuccess(response.getStatusCode())) {
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }
            return ResponseParser.getResetCardInfo(response);
        }
    }

    public static class RequestComposer implements Composer<UserId> {

        @Override
        public Request compose(UserId data) {
            JSONObject jsonObject = new JSONObject();
            // The query flag is fixed at false, so callers cannot change it: user 42 gives
            // consumer/42/cards?check_pending_order=false.
            String uri = "consumer/" + data.userId
                                        + "/cards?check_pending_order=false";

            return new JsonRequest(uri,jsonObject.toString(),new HashSet<>());
        }
    }
}
