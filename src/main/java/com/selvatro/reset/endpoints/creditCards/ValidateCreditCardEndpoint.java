/*
 * Asks the service to validate a consumer's credit card for an amount. get wraps userId, card id
 * and amount in a ValidateCreditCard for the RequesterAction. RequestComposer sends the optional
 * card id and amount as JSON to a per-consumer path, and ResponseInterpreter checks the status and
 * returns an empty VoidEntity without reading the body. RequesterAction binds these types through
 * Requester's constructor.
 */
package com.selvatro.reset.endpoints.creditCards;

import com.selvatro.reset.entities.ValidateCreditCard;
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

public class ValidateCreditCardEndpoint implements ValidateCreditCardInterface {

    public RequesterAction requesterAction;

    public ValidateCreditCardEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public VoidEntity get(Integer userIdVar, String creditCardId, String amount) throws WrapperException {
        return this.requesterAction.apply(new ValidateCreditCard(userIdVar, creditCardId, amount));
    }

    public static class ResponseInterpreter implements Interpreter<VoidEntity> {

        @Override
        public VoidEntity interpret(Response response) throws JSONException {

            SpyPrintln.systemOutPrintLN(response, "ValidateCreditCard");

            if (!ResponseParser.ifSuccess(response.getStatusCode())) ExceptionFilter.exceptionFilterForStatusCode(response);

            return new VoidEntity();
        }

    }

    public static class RequestComposer implements Composer<ValidateCreditCard> {

        @Override
        public Request compose(ValidateCreditCard validateCreditCardEntity) throws JSONException {
            JSONObject jsonObject = new JSONObject();

            // Each field is added only when non-null. amount is a String, so it goes into the JSON
            // as a string: amount 10.50 with card c1 gives credit_card_id "c1" and amount "10.50",
            // not a number.
            if (validateCreditCardEntity.credit_card_id != null) jsonObject.put("credit_card_id", validateCreditCardEntity.credit_card_id);
            if (validateCreditCardEntity.amount != null) jsonObject.put("amount", validateCreditCardEntity.amount);

            // The card id travels in the body while userId goes in the path, and a null userId
            // yields consumer/null/validate_credit_card.
            String url = "consumer/" + validateCreditCardEntity.userId + "/validate_credit_card";

            return new JsonRequest((url), jsonObject.toString(), new HashSet());
        }

    }

    public static class RequesterAction extends Requester<ValidateCreditCard, VoidEntity> {

        public RequesterAction(RequestHandler requester, Composer<ValidateCreditCard> requestComposer, Interpreter<VoidEntity> responseInterpreter) {
            super(requester, requestComposer, responseInterpreter);
        }

    }

}
