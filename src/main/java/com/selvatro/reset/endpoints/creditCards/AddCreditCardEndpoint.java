/*
 * Starts adding a credit card for a consumer and returns an AddCreditCardFromPasarela parsed from
 * the reply. get wraps userId, lang and walletId in an AddCreditCard for the RequesterAction.
 * RequestComposer sends its optional fields as JSON to a per-consumer path, and
 * ResponseInterpreter checks the status before parsing. RequesterAction ties these to a
 * RequestHandler through Requester's constructor.
 */
package com.selvatro.reset.endpoints.creditCards;

import com.selvatro.reset.entities.AddCreditCard;
import com.selvatro.reset.entities.AddCreditCardFromPasarela;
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

public class AddCreditCardEndpoint implements AddCreditCardInterface {

    public RequesterAction requesterAction;

    public AddCreditCardEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public AddCreditCardFromPasarela get(Integer userIdVar, String lang, Integer walletId) throws WrapperException {
        return this.requesterAction.apply(new AddCreditCard(userIdVar, lang, walletId));
    }

    public static class ResponseInterpreter implements Interpreter<AddCreditCardFromPasarela> {

        @Override
        public AddCreditCardFromPasarela interpret(Response response) throws JSONException {

            SpyPrintln.systemOutPrintLN(response, "AddCreditCard");

            if (!ResponseParser.ifSuccess(response.getStatusCode())) ExceptionFilter.exceptionFilterForStatusCode(response);

            return ResponseParser.addCreditCardFromPasarelaParser(response);
        }

    }

    public static class RequestComposer implements Composer<AddCreditCard> {

        @Override
        public Request compose(AddCreditCard addCreditCardEntity) throws JSONException {
            JSONObject jsonObject = new JSONObject();

            // Null fields are left out of the body rather than sent as JSON null. With lang es and
            // walletId 7 the body holds lang "es" and wallet_id 7, and with both null it is {}.
            // walletId is an Integer, so wallet_id is a JSON number.
            if (addCreditCardEntity.lang != null) jsonObject.put("lang", addCreditCardEntity.lang);
            if (addCreditCardEntity.walletId != null) jsonObject.put("wallet_id", addCreditCardEntity.walletId);

            // The path uses userId, not walletId, and a null userId becomes
            // consumer/null/credit_cards.
            String url = "consumer/" + addCreditCardEntity.userId + "/credit_cards";


            return new JsonRequest((url), jsonObject.toString(), new HashSet());
        }

    }

    public static class RequesterAction extends Requester<AddCreditCard, AddCreditCardFromPasarela> {

        public RequesterAction(RequestHandler requester, Composer<AddCreditCard> requestComposer, Interpreter<AddCreditCardFromPasarela> responseInterpreter) {
            super(requester, requestComposer, responseInterpreter);
        }

    }

}
