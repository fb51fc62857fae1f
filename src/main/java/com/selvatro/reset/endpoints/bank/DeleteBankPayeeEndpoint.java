/*
 * Deletes one payee of a user. get wraps the numeric user id and the payee id in a DeletePayee and
 * runs it through the injected RequesterAction. The composer puts both ids in the path and sends
 * an empty JSON object, and the interpreter checks only the status before returning a VoidEntity.
 */
package com.selvatro.reset.endpoints.bank;

import com.selvatro.reset.entities.DeletePayee;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.ResponseParser;
import com.selvatro.reset.utils.SpyPrintln;
import com.selvatro.reset.utils.filters.ExceptionFilter;

import http.JsonRequest;
import http.RequestHandler;
import http.Request;
import http.Response;
import http.WrapperException;

import requester.Composer;
import requester.Interpreter;
import requester.Requester;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteBankPayeeEndpoint implements DeletePayeeInterface {
    public RequesterAction requesterAction;

    public DeleteBankPayeeEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }
    @Override
    public VoidEntity get(Integer userId, String payeeId) throws WrapperException {
        return requesterAction.apply(new DeletePayee(userId, payeeId));
    }

    public static class RequestComposer  implements Composer<DeletePayee> {

        @Override
        public Request compose(DeletePayee payload) {
            JSONObject jsonBody = new JSONObject();
            // Both ids go only into the path, and string concatenation writes a null as the text
            // null: userId 7 with a null id gives consumer/7/payees/null.
            String url = "consumer/" + payload.userId + "/payees/" + payload.id;
            // The body is always the empty object {}, since nothing is put into jsonBody.
            return new JsonRequest(url, jsonBody.toString(), new HashSet());
        }
    }

    public static class ResponseInterpreter implements Interpreter<VoidEntity> {

        @Override
        public VoidEntity interpret(Response response) throws JSONException {
            SpyPrintln.systemOutPrintLN(response, "DeleteBankPayees");
            if( !ResponseParser.ifSuccess(response.getStatusCode()) ) { ExceptionFilter.exceptionFilterForStatusCode(response); }
            return new VoidEntity();
        }
    }

    public static class RequesterAction extends Requester<DeletePayee, VoidEntity> {
        public RequesterAction(RequestHandler c, Composer<DeletePayee> rc, Interpreter<VoidEntity> ri) {
            super(c, rc, ri);
        }
    }
}
