/*
 * Changes the status of one NFC tag. get packs the user id, tag id and status into an
 * NfcEditTagStatus for the RequesterAction's apply. RequestComposer builds
 * consumer/<user>/tag/<tag> with the status in a JSON body, sharing the path with
 * NfcDeleteTagEndpoint. ResponseInterpreter checks success through ResponseParser.ifSuccess before
 * returning an empty VoidEntity.
 */
package com.selvatro.reset.endpoints.nfc;

import com.selvatro.reset.entities.NfcEditTagStatus;
import com.selvatro.reset.entities.VoidEntity;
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

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class NfcEditTagStatusEndpoint implements NfcEditTagStatusInterface {

    public static class RequestComposer implements Composer<NfcEditTagStatus> {
        @Override
        public Request compose(NfcEditTagStatus input) throws JSONException {
            String endpoint = "consumer/" + input.userId + "/tag/" + input.tagId;
            JSONObject body = new JSONObject();
            // A null status sends {}, the same body the delete endpoint sends for that path. An
            // empty string is not null, so it is still sent as "status": "".
            if (input.status != null) {
                body.put("status", input.status);
            }
            return new JsonRequest(endpoint, body.toString(), new HashSet<>());
        }
    }

    public static class ResponseInterpreter implements Interpreter<VoidEntity> {
        @Override
        public VoidEntity interpret(Response input) throws JSONException {
            SpyPrintln.systemOutPrintLN(input, "NfcEditTagStatus");
            // Any code that ResponseParser.ifSuccess rejects goes to ExceptionFilter; if that
            // returns, a VoidEntity is still produced.
            if (!ResponseParser.ifSuccess(input.getStatusCode())) {
                ExceptionFilter.exceptionFilterForStatusCode(input);
            }
            return new VoidEntity();
        }
    }

    public static class RequesterAction extends Requester<NfcEditTagStatus, VoidEntity> {
        public RequesterAction(RequestHandler connection,
                               Composer<NfcEditTagStatus> composer,
                               Interpreter<VoidEntity> interpreter) {
            super(connection, composer, interpreter);
        }
    }

    public RequesterAction requesterAction;

    public NfcEditTagStatusEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public VoidEntity get(String userId, String tagId, String status) throws WrapperException {
        // Parameter order userId, tagId, status matches the constructor; swapping userId and tagId
        // would build a different path without any error.
        return requesterAction.apply(new NfcEditTagStatus(userId, tagId, status));
    }

}
