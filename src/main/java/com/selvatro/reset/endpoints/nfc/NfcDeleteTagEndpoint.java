/*
 * Removes an NFC tag from a consumer. get builds an NfcEditTagStatus with an empty status and
 * passes it to the RequesterAction's apply. RequestComposer produces consumer/<user>/tag/<tag>,
 * the same path NfcEditTagStatusEndpoint uses, always with the body {}. ResponseInterpreter
 * accepts any status that ResponseParser.ifSuccess approves before returning a VoidEntity.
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

public class NfcDeleteTagEndpoint implements NfcDeleteTagInterface {

    public static class RequestComposer implements Composer<NfcEditTagStatus> {
        @Override
        public Request compose(NfcEditTagStatus input) {
            // Example: user 7 and tag A1 give consumer/7/tag/A1. The status field of the input is
            // never read here.
            String endpoint = "consumer/" + input.userId + "/tag/" + input.tagId;
            JSONObject body = new JSONObject();
            return new JsonRequest(endpoint, body.toString(), new HashSet<>());
        }
    }

    public static class ResponseInterpreter implements Interpreter<VoidEntity> {
        @Override
        public VoidEntity interpret(Response input) throws JSONException {
            SpyPrintln.systemOutPrintLN(input, "NfcDeleteTag");
            // Unlike the loyalty endpoints, success is not tied to one exact code but decided by
            // ResponseParser.ifSuccess; other codes go to ExceptionFilter.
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

    public NfcDeleteTagEndpoint.RequesterAction requesterAction;

    public NfcDeleteTagEndpoint(NfcDeleteTagEndpoint.RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public VoidEntity get(String userId, String tagId) throws WrapperException {
        // The empty status only fills the NfcEditTagStatus constructor; this composer ignores it,
        // so its value has no effect on the request.
        return requesterAction.apply(new NfcEditTagStatus(userId, tagId, ""));
    }

}
