/*
 * Sets the alias of one of the consumer's credit cards. get wraps the card id and alias in an
 * EditCreditCard and hands it to the RequesterAction. RequestComposer puts the card id into the
 * request path and the alias into the JSON body, and ResponseInterpreter only checks the status
 * code before returning an empty VoidEntity.
 */
package com.selvatro.reset.endpoints.edit;

import com.selvatro.reset.entities.EditCreditCard;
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

public class EditCreditCardEndpoint implements EditCreditCardInterface {
    public RequesterAction requester;

    public EditCreditCardEndpoint(RequesterAction requester) {
        this.requester = requester;
    }

    @Override
    public VoidEntity get(String cardIdIn, String aliasIn) throws WrapperException {
        return this.requester.apply(new EditCreditCard(cardIdIn, aliasIn));
    }

    public static class ResponseInterpreter implements Interpreter<VoidEntity> {
        @Override
        public VoidEntity interpret(Response response) throws JSONException {
            SpyPrintln.systemOutPrintLN(response,"EditCreditCard");
            // Success is decided from the status code alone; if ExceptionFilter returns on a
            // failure status, a VoidEntity is still returned.
            boolean isSuccessCondition = ResponseParser.ifSuccess(response.getStatusCode());
            if (!isSuccessCondition)
                ExceptionFilter.exceptionFilterForStatusCode(response);
            return new VoidEntity();
        }
    }

    public static class RequestComposer implements Composer<EditCreditCard> {

        @Override
        public Request compose(EditCreditCard editCreditCard) throws JSONException {
            JSONObject requestObject = new JSONObject();
            // The card id goes into the path, not the body: card id 42 gives "me/credit_card/42".
            String myEndpoint = "me/credit_card/" + editCreditCard.cardId;

            // A null alias leaves the body as the empty object "{}".
            if(editCreditCard.alias != null){
                requestObject.put("alias",editCreditCard.alias);
            }

            return new JsonRequest(myEndpoint,requestObject.toString(),new HashSet<>());
        }
    }

    public static class RequesterAction extends Requester<EditCreditCard,VoidEntity> {
        public RequesterAction(RequestHandler client, Composer<EditCreditCard> requestComposer,
                        Interpreter<VoidEntity> responseInterpreter) {
            super(client, requestComposer, responseInterpreter);
        }
    }
}
