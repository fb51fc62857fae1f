/*
 * Fetches the list of biller types, a call that takes no inputs. get passes a new VoidEntity to a
 * Requester built from a gateway, the RequestComposer and the ResponseInterpreter. The composer
 * ignores its parameter and always targets the fixed biller_types path. The interpreter checks the
 * status and parses a list of BillerType with ResponseParser.billersTypeParser.
 */
package com.selvatro.reset.endpoints.payServices;

import com.selvatro.reset.entities.BillerType;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.ResponseParser;
import com.selvatro.reset.utils.SpyPrintln;
import com.selvatro.reset.utils.filters.ExceptionFilter;

import http.JsonRequest;
import http.Request;
import http.RequestHandler;
import http.Response;
import http.WrapperException;

import requester.Requester;
import requester.Composer;
import requester.Interpreter;

import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBillersTypeEndpoint implements GetBillersTypeInterface {

    public RequesterAction requesterAction;

    public GetBillersTypeEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public List<BillerType> get() throws WrapperException {

        // The VoidEntity exists only to fill the Requester's parameter type; compose never reads
        // it.
        return requesterAction.apply(new VoidEntity());
    }

    public static class RequesterAction extends Requester<VoidEntity, List<BillerType>> {

        public RequesterAction(RequestHandler gateway, Composer<VoidEntity> requestComposer, Interpreter<List<BillerType>> responseInterpreter) {
            super(gateway, requestComposer, responseInterpreter);
        }
    }

    public static class ResponseInterpreter implements Interpreter<List<BillerType>> {

        @Override
        public List<BillerType> interpret(Response response) throws JSONException {
            // debug print of the response
            SpyPrintln.systemOutPrintLN(response, "GetBillersType");

            // Non-success responses go through the exception filter before any parsing; if the
            // filter returns, billersTypeParser still runs.
            if (!ResponseParser.ifSuccess(response.getStatusCode())) ExceptionFilter.exceptionFilterForStatusCode(response);

            return ResponseParser.billersTypeParser(response);
        }

    }

    public static class RequestComposer implements Composer<VoidEntity> {

        public RequestComposer() {
        }

        @Override
        public Request compose(VoidEntity param) {
            JSONObject object = new JSONObject();
            // The path is constant, so every call builds an identical request.
            String url = "biller_service/biller_types";

            // The body is "{}" and the set is empty, the same shape the other composers in this
            // package produce.
            return new JsonRequest(url, object.toString(), new HashSet());
        }

    }

}
