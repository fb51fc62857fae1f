/*
 * Changes the PIN of a card from an old value to a new one. get wraps the ids and both PINs in a
 * ChangePinResetCard for RequesterAction. RequestComposer sends the PINs in a JSON body to
 * "consumer/{user}/card/{card}/pin". ResponseInterpreter logs the response, sends non-success
 * status codes to ExceptionFilter, and returns an empty VoidEntity.
 */
package com.selvatro.reset.endpoints.resetCard;

import com.selvatro.reset.entities.ChangePinResetCard;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.ResponseParser;
import com.selvatro.reset.utils.SpyPrintln;
import com.selvatro.reset.utils.filters.ExceptionFilter;

import http.JsonRequest;
import http.Request;
import http.Response;
import http.RequestHandler;
import http.WrapperException;

import requester.Requester;
import requester.Interpreter;
import requester.Composer;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePinResetCardEndpoint implements ChangePinResetInterface {

    public RequesterAction requester;

    public ChangePinResetCardEndpoint (RequesterAction requester){
        this.requester = requester;
    }

    /**
     * Request that changes the pin of a reset card.
     */
    @Override
    public VoidEntity get(Integer user_id, Integer card_id, String old_pin, String new_pin)
            throws WrapperException {

        // Both PINs are passed by position, old before new, in the same order the interface
        // declares them.
        return requester.apply(new ChangePinResetCard(user_id, card_id, old_pin, new_pin));
    }

    public static class RequesterAction extends Requester<ChangePinResetCard, VoidEntity> {

        public RequesterAction(RequestHandler transport, Composer<ChangePinResetCard> requestComposer
                , Interpreter<VoidEntity> responseInterpreter){
            super(transport, requestComposer, responseInterpreter);
        }
    }

    public static class RequestComposer implements  Composer<ChangePinResetCard> {

        @Override
        public Request compose(ChangePinResetCard changePinResetCard) throws JSONException {

            JSONObject jsonBody = new JSONObject();

            String old_pin = changePinResetCard.old_pin;
            // Each PIN is added only when it is non-null, so a missing value drops its key rather
            // than sending a JSON null.
            if (old_pin != null){
                jsonBody.put("old_pin", old_pin);
            }

            String new_pin = changePinResetCard.new_pin;
            if (new_pin != null){
                // With old "1111" and new "2222" the body holds old_pin "1111" and new_pin "2222";
                // if both are null it is "{}".
                jsonBody.put("new_pin", new_pin);
            }

            // Unlike the assign call, this path ends in "/pin"; for example, user 7 and card 12
            // give "consumer/7/card/12/pin".
            String path = "consumer/" + changePinResetCard.user_id + "/card/"
                    + changePinResetCard.card_id+"/pin" ;

            return new JsonRequest(path,jsonBody.toString(),new HashSet<>());
        }
    }

    public static class ResponseInterpreter implements Interpreter<VoidEntity> {

        @Override
        public VoidEntity interpret(Response response) throws JSONException {

            SpyPrintln.systemOutPrintLN(response, "changePinResetCardEndpoint");

            // Only non-success status codes reach the filter; a success returns the empty entity
            // directly.
            if (!ResponseParser.ifSuccess(response.getStatusCode())){
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }
            return new VoidEntity();

        }
    }
}
