/*
 * Fetches branch positions as a list of CommercesInfoPosition, following the ATM endpoint except
 * for the path. get passes a new VoidEntity to the injected RequesterAction. RequestComposer
 * builds a request for "static/reset/branches" with body "{}". ResponseInterpreter checks the
 * status before parsing the list.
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

public class GetCommercesInfoPositionEndpoint implements GetCommercesInfoPositionInterface {
    public RequesterAction requesterAction;

    public GetCommercesInfoPositionEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public List<CommercesInfoPosition> get(
        VoidEntity commercesInfoPosition
    ) throws WrapperException {
        // The argument is not read; a fresh VoidEntity is sent because the request carries no
        // input.
        return requesterAction.apply(
                new VoidEntity()
        );
    }

    /**
     * Binds Requester to VoidEntity input and a list of CommercesInfoPosition output. It only
     * forwards its handler, composer and interpreter.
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
        public Request compose(VoidEntity id) {
            // Nothing is ever put into this object, so the body is always "{}" and the path alone
            // selects the data.
            JSONObject JsonObject = new JSONObject();

            return new JsonRequest(
                    "static/reset/branches",
                    JsonObject.toString(),
                    new HashSet<>()
            );
        }
    }

    public static class ResponseInterpreter implements Interpreter<List<CommercesInfoPosition>> {

        @Override
        public List<CommercesInfoPosition> interpret(Response response) throws JSONException {
            SpyPrintln.systemOutPrintLN(response,"CommercesInfoPosition");
            // A status rejected by ResponseParser.ifSuccess is passed to ExceptionFilter before
            // parsing. The parser call runs whenever that call returns.
            if (!ResponseParser.ifSuccess(response.getStatusCode())) {
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }
            return ResponseParser.commercesInfoPositionsParser(
                    response
            );
        }
    }
}
