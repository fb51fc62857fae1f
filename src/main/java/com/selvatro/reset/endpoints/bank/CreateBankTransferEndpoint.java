/*
 * Sends a bank transfer request and reads back its reference. get wraps its three arguments in a
 * BankTransfer and hands it to the injected RequesterAction, which is built from a RequestHandler,
 * a Composer and an Interpreter, such as the nested ones here. The composer turns the BankTransfer
 * into a JSON request, and the interpreter turns the reply into a BankTransferReference.
 */
package com.selvatro.reset.endpoints.bank;

import com.selvatro.reset.entities.BankTransfer;
import com.selvatro.reset.entities.BankTransferReference;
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

public class CreateBankTransferEndpoint implements BankTransferInterface {
    /**
     * Public and reassignable; get reads it on each call, so it must be set before get runs.
     */
    public RequesterAction requesterAction;
    public CreateBankTransferEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public BankTransferReference get(String payerId, Double amount, String description) throws WrapperException {
        return this.requesterAction.apply(new BankTransfer(payerId, amount, description));
    }

    public static class RequestComposer implements  Composer<BankTransfer> {
        @Override
        public Request compose(BankTransfer payload) throws JSONException {
            JSONObject jsonBody = new JSONObject();
            // Null fields are left out of the body rather than sent as null, and payerId goes out
            // under the key payee_id.
            if (payload.payerId != null) { jsonBody.put("payee_id", payload.payerId); }
            if (payload.amount != null) { jsonBody.put("amount", payload.amount); }
            if (payload.description != null) { jsonBody.put("description", payload.description); }

            return new JsonRequest("consumers/bank_transfer", jsonBody.toString(), new HashSet());
        }
    }

    public static class ResponseInterpreter implements Interpreter<BankTransferReference> {
        @Override
        public BankTransferReference interpret(Response response) throws JSONException {
            SpyPrintln.systemOutPrintLN(response, "CreateBankTransfer");
            // A status that ResponseParser.ifSuccess rejects is handed to ExceptionFilter first;
            // only after that step is the transfer reference parsed from the response.
            if( !ResponseParser.ifSuccess(response.getStatusCode()) ) { ExceptionFilter.exceptionFilterForStatusCode(response); }

            return ResponseParser.getTransferReference(response);
        }
    }

    public static class RequesterAction extends Requester<BankTransfer, BankTransferReference> {
        public RequesterAction(RequestHandler c, Composer<BankTransfer> rc, Interpreter<BankTransferReference> ri) {
            super(c, rc, ri);
        }
    }

}
