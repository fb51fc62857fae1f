/*
 * Exchanges loyalty points against a reference id. get packs points and referenceId into a
 * ChangePoints and hands it to apply on the stored RequesterAction, which is built from a
 * RequestHandler plus a composer and an interpreter. RequestComposer puts the reference id in the
 * query string and the points in a JSON body. ResponseInterpreter treats only HTTP 200 as plain
 * success and yields an empty VoidEntity.
 */
package com.selvatro.reset.endpoints.loyalties;

import com.selvatro.reset.entities.ChangePoints;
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

public class LoyaltiesChangePointsEndpoint implements LoyaltiesChangePointsInterface {

    public static class RequestComposer implements Composer<ChangePoints> {
        @Override
        public Request compose(ChangePoints input) throws JSONException {
            JSONObject body = new JSONObject();
            // Points are optional: when null, the body is sent as an empty JSON object {} and
            // carries no points key.
            if (input.points != null) {
                body.put("points", input.points);
            }
            // Example: referenceId R7 gives loyalty_cards/exchange_points?reference_id=R7. The
            // value is appended as is, so by Java string concatenation a null reference id becomes
            // the text null.
            String endpoint = "loyalty_cards/exchange_points?reference_id=" + input.referenceId;
            return new JsonRequest(endpoint, body.toString(), new HashSet<>());
        }
    }

    public static class ResponseInterpreter implements Interpreter<VoidEntity> {
        @Override
        public VoidEntity interpret(Response input) throws JSONException {
            // Passes the raw response and a tag to SpyPrintln before the status check, so it
            // receives failed responses too.
            SpyPrintln.systemOutPrintLN(input, "LoyaltiesChangePoints");
            // Any status other than exactly 200, including other 2xx codes, is passed to
            // ExceptionFilter; if that call returns, a VoidEntity is still returned.
            if (input.getStatusCode() != HttpURLConnection.HTTP_OK) {
                ExceptionFilter.exceptionFilterForStatusCode(input);
            }
            return new VoidEntity();
        }
    }

    public static class RequesterAction extends Requester<ChangePoints, VoidEntity> {
        public RequesterAction(RequestHandler connection,
                               Composer<ChangePoints> composer,
                               Interpreter<VoidEntity> interpreter) {
            super(connection, composer, interpreter);
        }
    }

    /**
     * Set once in the constructor and dereferenced by get, so it must be non-null before get is
     * called.
     */
    public RequesterAction requesterAction;

    public LoyaltiesChangePointsEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public VoidEntity get(String points, String referenceId) throws WrapperException {
        // Argument order matters: points comes first, then referenceId, matching the ChangePoints
        // constructor call.
        return requesterAction.apply(new ChangePoints(points, referenceId));
    }

}
