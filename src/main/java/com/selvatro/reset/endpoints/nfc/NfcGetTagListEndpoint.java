/*
 * Lists a consumer's NFC tags. get wraps the plain user id string in a UserId and passes it to the
 * RequesterAction's apply. RequestComposer builds consumer/<user>/tags with an empty JSON body.
 * ResponseInterpreter checks the status through ResponseParser.ifSuccess, then ResponseParser
 * turns the response into a list of NfcTag.
 */
package com.selvatro.reset.endpoints.nfc;

import com.selvatro.reset.entities.NfcTag;
import com.selvatro.reset.entities.UserId;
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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NfcGetTagListEndpoint implements NfcGetTagListInterface {

    public static class RequestComposer implements Composer<UserId> {
        @Override
        public Request compose(UserId input) {
            // Example: user 7 gives consumer/7/tags, plural, unlike the single-tag path
            // consumer/7/tag/<tag> used for edit and delete.
            String endpoint = "consumer/" + input.userId + "/tags";
            JSONObject body = new JSONObject();
            return new JsonRequest(endpoint, body.toString(), new HashSet<>());
        }
    }

    public static class ResponseInterpreter implements Interpreter<List<NfcTag>> {
        @Override
        public List<NfcTag> interpret(Response input) throws JSONException {
            SpyPrintln.systemOutPrintLN(input, "NfcGetTagList");
            // Codes that ifSuccess rejects go to ExceptionFilter; if that returns, the list parser
            // still runs on the response.
            if (!ResponseParser.ifSuccess(input.getStatusCode())) {
                ExceptionFilter.exceptionFilterForStatusCode(input);
            }
            return ResponseParser.getNfcListParser(input);
        }
    }

    public static class RequesterAction extends Requester<UserId, List<NfcTag>> {
        public RequesterAction(RequestHandler connection,
                               Composer<UserId> composer,
                               Interpreter<List<NfcTag>> interpreter) {
            super(connection, composer, interpreter);
        }
    }

    public NfcGetTagListEndpoint.RequesterAction requesterAction;

    public NfcGetTagListEndpoint(NfcGetTagListEndpoint.RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public List<NfcTag> get(String userId) throws WrapperException {
        // The interface takes a String rather than a UserId as the loyalty endpoints do, so the
        // wrapping happens here.
        return requesterAction.apply(new UserId(userId));
    }

}
