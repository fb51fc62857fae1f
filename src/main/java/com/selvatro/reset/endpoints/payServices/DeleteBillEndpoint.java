/*
 * Removes a consumer's saved contract through the biller service. get wraps the user and contract
 * ids in a DeleteBill and passes it to a Requester built from three parts: a gateway, the
 * RequestComposer, which turns those ids into a JSON request, and the ResponseInterpreter, which
 * checks the status and yields an empty VoidEntity.
 */
package com.selvatro.reset.endpoints.payServices;

import com.selvatro.reset.entities.DeleteBill;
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

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteBillEndpoint implements DeleteBillInterface {

    public RequesterAction requesterAction;

    public DeleteBillEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public VoidEntity get(Integer userId, String contractId) throws WrapperException {
        // Both ids are used as given; a null id becomes the text "null" in the path that compose
        // builds.
        return requesterAction.apply(new DeleteBill(userId, contractId));
    }

    /**
     * Fixes the Requester's types to DeleteBill in and VoidEntity out, and adds nothing beyond the
     * superclass constructor.
     */
    public static class RequesterAction extends Requester<DeleteBill, VoidEntity> {

        public RequesterAction(RequestHandler gateway, Composer<DeleteBill> requestComposer, Interpreter<VoidEntity> responseInterpreter) {
            super(gateway, requestComposer, responseInterpreter);
        }
    }

    public static class ResponseInterpreter implements Interpreter<VoidEntity> {

        @Override
        public VoidEntity interpret(Response response) throws JSONException {
            // debug print of the response
            SpyPrintln.systemOutPrintLN(response, "DeleteBill");

            // On a non-success status the exception filter runs first; if it returns normally,
            // execution still reaches the empty result below.
            if (!ResponseParser.ifSuccess(response.getStatusCode())) ExceptionFilter.exceptionFilterForStatusCode(response);

            return new VoidEntity();
        }

    }

    public static class RequestComposer implements Composer<DeleteBill> {

        public RequestComposer() {
        }

        @Override
        public Request compose(DeleteBill param) {
            JSONObject object = new JSONObject();
            // User 7 and contract "abc" give "biller_service/consumer/7/contract/abc"; the values
            // are concatenated without URL encoding.
            String url = "biller_service/consumer/" + param.userId + "/contract/" + param.contractId;

            // Nothing is put into the object, so the body is "{}", paired with an empty set.
            return new JsonRequest(url, object.toString(), new HashSet());
        }

    }

}
