/*
 * Fetches the list of institutions. get passes an empty VoidEntity to the injected
 * RequesterAction, and its composer ignores that payload and always builds the same request. Its
 * interpreter checks the status before ResponseParser turns the reply into AccountTypeBank
 * entries.
 */
package com.selvatro.reset.endpoints.bank;

import com.selvatro.reset.entities.AccountTypeBank;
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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetInstitutionsListEndpoint implements InstitutionsListInterface {
    public RequesterAction requesterAction;
    public GetInstitutionsListEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public List<AccountTypeBank> get() throws WrapperException {
        // The VoidEntity carries nothing, and RequestComposer never reads it.
        return this.requesterAction.apply(new VoidEntity());
    }

    public static class RequestComposer  implements Composer<VoidEntity> {

        @Override
        public Request compose(VoidEntity payload) {
            JSONObject jsonBody = new JSONObject();
            // Fixed query of limit=10000 and offset=0: the list is asked for in a single call, and
            // no further pages are requested here.
            String url = "static/reset/institutions?limit=10000&offset=0";
            // The body is always the empty object {}.
            return new JsonRequest(url, jsonBody.toString(), new HashSet());
        }
    }

    public static class ResponseInterpreter implements Interpreter<List<AccountTypeBank>> {
        @Override
        public List<AccountTypeBank> interpret(Response response) throws JSONException {
            SpyPrintln.systemOutPrintLN(response, "GetInstitutionsList");
            // A status that ResponseParser.ifSuccess rejects goes to ExceptionFilter before the
            // list is parsed.
            if( !ResponseParser.ifSuccess(response.getStatusCode()) ) { ExceptionFilter.exceptionFilterForStatusCode(response); }

            return ResponseParser.getInstitutionsListParser(response);
        }
    }

    public static class RequesterAction extends Requester<VoidEntity, List<AccountTypeBank>> {
        public RequesterAction(RequestHandler c, Composer<VoidEntity> rc, Interpreter<List<AccountTypeBank>> ri) {
            super(c, rc, ri);
        }
    }

}
