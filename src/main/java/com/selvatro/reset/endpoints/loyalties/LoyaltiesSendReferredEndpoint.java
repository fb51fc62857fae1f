/*
 * Submits a referral code for a consumer's loyalty card. get wraps the UserId and the code into a
 * Referred for the RequesterAction's apply. RequestComposer targets consumer/<id>/loyalty_card and
 * sends the code as referral_code in a JSON body. ResponseInterpreter expects HTTP 201 Created,
 * not 200, before returning an empty VoidEntity.
 */
package com.selvatro.reset.endpoints.loyalties;

import com.selvatro.reset.entities.Referred;
import com.selvatro.reset.entities.UserId;
import com.selvatro.reset.entities.VoidEntity;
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

public class LoyaltiesSendReferredEndpoint implements LoyaltiesSendReferredInterface {

    public static class RequestComposer implements Composer<Referred> {
        @Override
        public Request compose(Referred input) throws JSONException {
            JSONObject body = new JSONObject();
            // A null code leaves the body as {}, so the request still goes out, just without a
            // referral_code key.
            if (input.referred != null) {
                body.put("referral_code", input.referred);
            }
            // Reads the UserId nested inside Referred. Example: userId 15 gives
            // consumer/15/loyalty_card, the same path the consumer info endpoint uses.
            String endpoint = "consumer/" + input.userId.userId + "/loyalty_card";
            return new JsonRequest(endpoint, body.toString(), new HashSet<>());
        }
    }

    public static class ResponseInterpreter implements Interpreter<VoidEntity> {
        @Override
        public VoidEntity interpret(Response input) throws JSONException {
            SpyPrintln.systemOutPrintLN(input, "LoyaltiesSendReferred");
            // Only 201 counts as success here, so even a 200 is passed to ExceptionFilter; if that
            // returns, a VoidEntity is still produced.
            if (input.getStatusCode() != HttpURLConnection.HTTP_CREATED) {
                ExceptionFilter.exceptionFilterForStatusCode(input);
            }
            return new VoidEntity();
        }
    }

    public static class RequesterAction extends Requester<Referred, VoidEntity> {
        public RequesterAction(RequestHandler connection, Composer<Referred> composer,
                               Interpreter<VoidEntity> interpreter) {
            super(connection, composer, interpreter);
        }
    }

    public RequesterAction requesterAction;

    public LoyaltiesSendReferredEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public VoidEntity get(UserId userId, String referred) throws WrapperException {
        // Order matters: the UserId comes first and the code second, matching the Referred
        // constructor.
        return requesterAction.apply(new Referred(userId, referred));
    }

}
