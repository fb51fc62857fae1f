/*
 * Changes the alias of a consumer's saved contract through the biller service. get bundles the
 * user id, contract id and alias into an EditBill for a Requester wired with a gateway, the
 * RequestComposer and the ResponseInterpreter. The composer targets the same consumer/contract
 * path as the delete endpoint but carries the alias in its JSON body. The interpreter only checks
 * the status and then returns an empty VoidEntity.
 */
package com.selvatro.reset.endpoints.payServices;

import com.selvatro.reset.entities.EditBill;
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

public class EditBillEndpoint implements EditBillInterface {

    public RequesterAction requesterAction;

    public EditBillEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public VoidEntity get(Integer userId, String contractId, String alias) throws WrapperException {
        // Arguments go into EditBill unchanged; a null alias is allowed and only affects the body.
        return requesterAction.apply(new EditBill(userId, contractId, alias));
    }

    public static class RequesterAction extends Requester<EditBill, VoidEntity> {

        public RequesterAction(RequestHandler gateway, Composer<EditBill> requestComposer, Interpreter<VoidEntity> responseInterpreter) {
            super(gateway, requestComposer, responseInterpreter);
        }
    }

    public static class ResponseInterpreter implements Interpreter<VoidEntity> {

        @Override
        public VoidEntity interpret(Response response) throws JSONException {
            // debug print of the response
            SpyPrintln.systemOutPrintLN(response, "EditBill");

            // A failing status goes through the exception filter; if that call returns, the empty
            // result is still produced.
            if (!ResponseParser.ifSuccess(response.getStatusCode())) ExceptionFilter.exceptionFilterForStatusCode(response);

            return new VoidEntity();
        }

    }

    public static class RequestComposer implements Composer<EditBill> {

        public RequestComposer() {
        }

        @Override
        public Request compose(EditBill param) throws JSONException {
            JSONObject object = new JSONObject();
            // A null alias leaves the body as "{}", and alias "Home" gives {"alias":"Home"}.
            // Because put can throw JSONException, compose declares it.
            if(param.alias != null) object.put("alias", param.alias);
            // User 7 and contract "abc" give "biller_service/consumer/7/contract/abc".
            String url = "biller_service/consumer/" + param.userId + "/contract/" + param.contractId;

            return new JsonRequest(url, object.toString(), new HashSet());
        }

    }

}
