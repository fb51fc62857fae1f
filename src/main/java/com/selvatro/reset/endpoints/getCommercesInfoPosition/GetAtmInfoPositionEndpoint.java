/*
 * Fetches ATM positions as a list of CommercesInfoPosition. get sends a fresh VoidEntity through
 * the injected RequesterAction. RequestComposer builds a request for "static/reset/atms" whose
 * body is always the empty JSON object "{}". ResponseInterpreter checks the status, then parses
 * the reply with the same parser the branch endpoint uses.
 */
package com.selvatro.reset.endpoints.getCommercesInfoPosition;

import com.selvatro.reset.entities.CommercesInfoPosition;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.ResponseParser;
import com.selvatro.reset.utils.SpyPrintln;
import com.selvatro.reset.utils.filters.ExceptionFilter;

import http.Request;
import http.RequestHandler;
import http.Response;
import http.JsonRequest;
import http.WrapperException;

import requester.Requester;
import requester.Composer;
import requester.Interpreter;

import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAtmInfoPositionEndpoint implements GetAtmInfoPositionInterface {
    public RequesterAction requesterAction;

    public GetAtmInfoPositionEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public List<CommercesInfoPosition> get(
        VoidEntity commercesInfoPosition
    ) throws WrapperException {
        // The request needs no input, so a new VoidEntity is passed here and the argument is not
        // read.
        return requesterAction.apply(
                new VoidEntity()
        );
    }

    /**
     * Fixes the generic Requester to take a VoidEntity and return a list of positions. The
     * constructor only forwards its parts.
     */
    public static class RequesterAction extends Requester<VoidEntity, List<CommercesInfoPosition>> {
        public RequesterAction(
                RequestHandler requester,
                Composer<VoidEntity> requestComposer,
                Interpreter<List<CommercesInfoPosition>> responseInterpreter
        ) {
            super(requester, requestComposer, responseInterpreter);
        }
    }

    public static class RequestComposer implements Composer<VoidEntity> {
        @Override
        public Request compose(VoidEntity voidEntity) {
            // An empty JSONObject serializes to "{}", and that is the whole body sent with the
            // path below.
            JSONObject JsonObject = new JSONObject();

            return new JsonRequest(
                    "static/reset/atms",
                    JsonObject.toString(),
                    new HashSet<>()
            );
        }
    }

    public static class ResponseInterpreter implements Interpreter<List<CommercesInfoPosition>> {

        @Override
        public List<CommercesInfoPosition> interpret(Response response) throws JSONException {
            SpyPrintln.systemOutPrintLN(response, "AtmInfoPosition");
            // A non-success status is handed to ExceptionFilter first. Parsing with
            // commercesInfoPositionsParser follows whenever that call returns.
            if (!ResponseParser.ifSuccess(response.getStatusCode())) {
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }
            return ResponseParser.commercesInfoPositionsParser(
                    response
            );
        }
    }
}
