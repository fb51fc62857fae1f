/*
 * Fetches a consumer's loyalty card data. get passes the caller's UserId to the RequesterAction's
 * apply. The composer builds the path consumer/<id>/loyalty_card with an empty JSON body {}, since
 * only the id is needed. The interpreter checks for HTTP 200 and then has ResponseParser turn the
 * response into a LoyaltyInfo.
 */
package com.selvatro.reset.endpoints.loyalties;

import com.selvatro.reset.entities.LoyaltyInfo;
import com.selvatro.reset.entities.UserId;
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

import java.net.HttpURLConnection;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class LoyaltiesConsumerInfoEndpoint implements LoyaltiesConsumerInfoInterface {

    public static class RequestComposer implements Composer<UserId> {
        @Override
        public Request compose(UserId input) {
            JSONObject body = new JSONObject();
            // Example: a UserId whose userId is 15 gives consumer/15/loyalty_card, the same path
            // LoyaltiesSendReferredEndpoint builds.
            String endpoint = "consumer/" + input.userId + "/loyalty_card";
            return new JsonRequest(endpoint, body.toString(), new HashSet<>());
        }
    }

    public static class ResponseInterpreter implements Interpreter<LoyaltyInfo> {
        @Override
        public LoyaltyInfo interpret(Response input) throws JSONException {
            // Runs before the status check, so SpyPrintln also receives error responses.
            SpyPrintln.systemOutPrintLN(input, "LoyaltiesConsumerInfo");
            // Only 200 skips ExceptionFilter; if the filter returns on another status, parsing
            // still runs on that response.
            if (input.getStatusCode() != HttpURLConnection.HTTP_OK) {
                ExceptionFilter.exceptionFilterForStatusCode(input);
            }
            return ResponseParser.loyaltyInfoParser(input);
        }
    }

    public static class RequesterAction extends Requester<UserId, LoyaltyInfo> {
        public RequesterAction(RequestHandler connection,
                               Composer<UserId> composer,
                               Interpreter<LoyaltyInfo> interpreter) {
            super(connection, composer, interpreter);
        }
    }

    public RequesterAction requesterAction;

    public LoyaltiesConsumerInfoEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public LoyaltyInfo get(UserId userId) throws WrapperException {
        // The UserId is passed on as received, not wrapped in a new object.
        return requesterAction.apply(userId);
    }

}
