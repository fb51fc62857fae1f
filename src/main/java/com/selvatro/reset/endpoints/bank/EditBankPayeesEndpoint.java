/*
 * Updates an existing payee of a user. get packs its ten arguments into an EditPayees and hands it
 * to the injected RequesterAction. The composer maps the fields to JSON keys under the user's
 * payees path, and the interpreter checks the status and returns an empty VoidEntity.
 */
package com.selvatro.reset.endpoints.bank;

import com.selvatro.reset.entities.EditPayees;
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

public class EditBankPayeesEndpoint implements EditPayeesInterface {
    public RequesterAction requesterAction;
    public EditBankPayeesEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public VoidEntity get(UserId userId, String id, String name, String surname, String document,
                          String documentType, String email, String accountNumber, String institutionCode,
                          String accountType) throws WrapperException {
        // Parameter order differs from the create endpoint, because documentType follows document
        // here. It must match the EditPayees constructor, since the Strings cannot be told apart
        // by type.
        return this.requesterAction.apply(new EditPayees(userId, id, name, surname, document, documentType, email, accountNumber, institutionCode, accountType));
    }

    public static class RequestComposer implements  Composer<EditPayees> {

        @Override
        public Request compose(EditPayees payload) throws JSONException {
            JSONObject jsonBody = new JSONObject();
            // The payee to edit is named in the body as beneficiary_id, not in the path; null
            // fields are left out.
            if (payload.id != null) { jsonBody.put("beneficiary_id", payload.id); }
            if (payload.name != null) { jsonBody.put("name", payload.name); }
            if (payload.surname != null) { jsonBody.put("surname", payload.surname); }
            if (payload.document_id != null) { jsonBody.put("document_id", payload.document_id); }
            // Several keys differ from the create request: the document type is sent as
            // document_id_type, and a few lines down the account type is sent as product_type.
            if (payload.identity_document_type != null) { jsonBody.put("document_id_type", payload.identity_document_type); }
            if (payload.email != null) { jsonBody.put("email", payload.email); }
            if (payload.account_number != null) { jsonBody.put("account_number", payload.account_number); }
            if (payload.institution_code != null) { jsonBody.put("institution_code", payload.institution_code); }
            if (payload.account_type != null) { jsonBody.put("product_type", payload.account_type); }
            // Same path as creating and listing payees, so only the body identifies which payee
            // changes; userId must be non-null.
            String url = "consumer/" + payload.userId.userId + "/payees";
            return new JsonRequest(url, jsonBody.toString(), new HashSet());
        }
    }

    public static class ResponseInterpreter implements Interpreter<VoidEntity> {

        @Override
        public VoidEntity interpret(Response response) throws JSONException {
            SpyPrintln.systemOutPrintLN(response, "EditBankPayees");
            // Only the status is checked; no data from the body is returned.
            if( !ResponseParser.ifSuccess(response.getStatusCode()) ) { ExceptionFilter.exceptionFilterForStatusCode(response); }
            return new VoidEntity();
        }
    }

    public static class RequesterAction extends Requester<EditPayees, VoidEntity> {
        public RequesterAction(RequestHandler c, Composer<EditPayees> rc, Interpreter<VoidEntity> ri) {
            super(c, rc, ri);
        }
    }

}
