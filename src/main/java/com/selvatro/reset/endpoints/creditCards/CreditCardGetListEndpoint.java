/*
 * Lists the current user's stored credit cards. get needs no input and passes a VoidEntity to the
 * RequesterAction. RequestComposer always targets me/credit_cards with an empty JSON body, and
 * ResponseInterpreter checks the status and then uses ResponseParser.topUpListCreditCardsParser to
 * build the List of CreditCardInfo. RequesterAction binds these types to a RequestHandler through
 * Requester's constructor.
 */
package com.selvatro.reset.endpoints.creditCards;

import com.selvatro.reset.entities.CreditCardInfo;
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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardGetListEndpoint implements CreditCardGetListInterface{

    public RequesterAction requesterAction;

    public CreditCardGetListEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public List<CreditCardInfo> get() throws WrapperException {
        return this.requesterAction.apply(new VoidEntity());
    }

    public static class ResponseInterpreter implements Interpreter<List<CreditCardInfo>> {

        @Override
        public List<CreditCardInfo> interpret(Response response) throws JSONException {

            // The response goes to SpyPrintln with its label before the status check, so failed
            // replies pass through it too.
            SpyPrintln.systemOutPrintLN(response,"CreditCardGetListEndpoint");

            if (!ResponseParser.ifSuccess(response.getStatusCode())) ExceptionFilter.exceptionFilterForStatusCode(response);

            return ResponseParser.topUpListCreditCardsParser(response);
        }

    }

    public static class RequestComposer implements Composer<VoidEntity> {

        @Override
        public Request compose(VoidEntity body) {
            JSONObject jsonObject = new JSONObject();

            // The path names no user id, unlike the consumer/{id} endpoints, and the VoidEntity
            // argument is not read.
            return new JsonRequest(("me/credit_cards"), jsonObject.toString(), new HashSet());
        }

    }

    public static class RequesterAction extends Requester<VoidEntity, List<CreditCardInfo>> {

        public RequesterAction(RequestHandler requester, Composer<VoidEntity> requestComposer, Interpreter<List<CreditCardInfo>> responseInterpreter) {
            super(requester, requestComposer, responseInterpreter);
        }

    }

}
