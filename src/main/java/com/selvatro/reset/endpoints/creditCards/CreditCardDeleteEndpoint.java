/*
 * Deletes one of the current user's stored credit cards by id. get wraps the id in
 * CreditCardDelete for the RequesterAction. RequestComposer builds the me/credit_card/{id} request
 * with an empty JSON body, and ResponseInterpreter only checks the status, returning a new
 * VoidEntity without reading the body. RequesterAction binds these to a RequestHandler through
 * Requester's constructor.
 */
package com.selvatro.reset.endpoints.creditCards;

import com.selvatro.reset.entities.CreditCardDelete;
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

public class CreditCardDeleteEndpoint implements CreditCardDeleteInterface {

    public RequesterAction requesterAction;

    public CreditCardDeleteEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public VoidEntity get(String cardId) throws WrapperException {
        return this.requesterAction.apply(new CreditCardDelete(cardId));
    }

    public static class ResponseInterpreter implements Interpreter<VoidEntity> {

        @Override
        public VoidEntity interpret(Response response) throws JSONException {

            SpyPrintln.systemOutPrintLN(response, "CreditCardDelete");

            if (!ResponseParser.ifSuccess(response.getStatusCode())) ExceptionFilter.exceptionFilterForStatusCode(response);

            // The body is never parsed, so success is signalled only by this call returning, and
            // the result carries no data.
            return new VoidEntity();
        }

    }

    public static class RequestComposer implements Composer<CreditCardDelete> {

        @Override
        public Request compose(CreditCardDelete creditCardDelete) {
            JSONObject jsonObject = new JSONObject();

            // cardId is appended unchanged, so card abc gives me/credit_card/abc. The segment is
            // the singular credit_card, unlike the list path me/credit_cards.
            String url  = "me/credit_card" + "/" + creditCardDelete.cardId;


            return new JsonRequest((url), jsonObject.toString(), new HashSet());
        }

    }

    public static class RequesterAction extends Requester<CreditCardDelete, VoidEntity> {

        public RequesterAction(RequestHandler requester, Composer<CreditCardDelete> requestComposer, Interpreter<VoidEntity> responseInterpreter) {
            super(requester, requestComposer, responseInterpreter);
        }

    }

}
