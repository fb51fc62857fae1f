/*
 * Registers a new payee for a user. get packs the user and the eight payee strings into a
 * NewPayees and passes it to the injected RequesterAction. Its composer builds a JSON body and a
 * user-specific path, and its interpreter checks the status and yields an empty VoidEntity, so the
 * caller gets nothing back beyond success.
 */
package com.selvatro.reset.endpoints.bank;

import com.selvatro.reset.entities.NewPayees;
import com.selvatro.reset.entities.UserId;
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

public class CreateNewBankPayeesEndpoint implements PayeesInterface {
    /**
     * Set through the constructor and read on every get call; a null value fails with a
     * NullPointerException when get runs.
     */
    public RequesterAction requesterAction;
    public CreateNewBankPayeesEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public VoidEntity get(UserId userId, String name, String surname, String document, String email,
                          String accountNumber, String institutionCode, String accountType, String documentType) throws WrapperException {
        // Argument order must match the NewPayees constructor: all but one are Strings, so the
        // compiler would not catch a swap.
        return this.requesterAction.apply(new NewPayees(userId, name, surname, document, email, accountNumber, institutionCode, accountType, documentType));
    }

    public static class RequestComposer implements Composer<NewPayees> {
        @Override
        public Request compose(NewPayees payload) throws JSONException {
            JSONObject jsonBody = new JSONObject();
            // Each field is added only when non-null, so omitted fields are absent from the JSON
            // rather than sent as null.
            if (payload.name != null) { jsonBody.put("name", payload.name); }
            if (payload.surname != null) { jsonBody.put("surname", payload.surname); }
            if (payload.document_id != null) { jsonBody.put("document_id", payload.document_id); }
            if (payload.email != null) {  jsonBody.put("email", payload.email); }
            if (payload.account_number != null) { jsonBody.put("account_number", payload.account_number); }
            if (payload.institution_code != null) { jsonBody.put("institution_code", payload.institution_code); }
            if (payload.account_type != null) { jsonBody.put("account_type", payload.account_type); }
            if (payload.identity_document_type != null) { jsonBody.put("identity_document_type", payload.identity_document_type); }
            // userId must be non-null because its userId field is read here; a userId field of 42
            // gives the path consumer/42/payees.
            String url = "consumer/" + payload.userId.userId + "/payees";
            return new JsonRequest(url, jsonBody.toString(), new HashSet());
        }
    }

    public static class ResponseInterpreter implements Interpreter<VoidEntity> {
        @Override
        public VoidEntity interpret(Response response) throws JSONException {
            SpyPrintln.systemOutPrintLN(response, "CreateNewBankPayees");
            // Non-success statuses go to ExceptionFilter; the response body itself is never read.
            if( !ResponseParser.ifSuccess(response.getStatusCode()) ) { ExceptionFilter.exceptionFilterForStatusCode(response); }
            return new VoidEntity();
        }
    }

    public static class RequesterAction extends Requester<NewPayees, VoidEntity> {
        public RequesterAction(RequestHandler c, Composer<NewPayees> rc, Interpreter<VoidEntity> ri) {
            super(c, rc, ri);
        }
    }

}
