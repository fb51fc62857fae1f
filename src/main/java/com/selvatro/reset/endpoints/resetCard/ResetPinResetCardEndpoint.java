/*
 * Sets a new PIN on a consumer's card. get packs the user id, card id, security code and new PIN
 * into a ResetPinVirtualCard and passes it to the injected RequesterAction. RequestComposer places
 * both ids in the path and the two codes in the JSON body. ResponseInterpreter checks the status
 * and returns an empty VoidEntity.
 */
package com.selvatro.reset.endpoints.resetCard;

import com.selvatro.reset.entities.ResetPinVirtualCard;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.ResponseParser;
import com.selvatro.reset.utils.SpyPrintln;
import com.selvatro.reset.utils.filters.ExceptionFilter;

import http.JsonRequest;
import http.RequestHandler;
import http.Request;
import http.Response;
import http.WrapperException;

import requester.Requester;
import requester.Composer;
import requester.Interpreter;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPinResetCardEndpoint implements ResetPinResetInterface {
    public RequesterAction resetPinResetCardAction;

    public ResetPinResetCardEndpoint(RequesterAction resetPinResetCardAction){
        this.resetPinResetCardAction = resetPinResetCardAction;
    }

    @Override
    public VoidEntity get( Integer user_id, Integer card_id, String security_code, String new_pin) throws WrapperException {
        // The values go in the order user_id, card_id, security_code, new_pin, which must match
        // the ResetPinVirtualCard constructor.
        return this.resetPinResetCardAction.apply(new ResetPinVirtualCard(user_id, card_id, security_code, new_pin));
    }

    public static class RequesterAction extends Requester<ResetPinVirtualCard, VoidEntity>{
        public RequesterAction(RequestHandler c, Composer<ResetPinVirtualCard> requestComposer, Interpreter<VoidEntity> responseInterpreter) {
            super( c, requestComposer, responseInterpreter);
        }
    }

    public static class RequestComposer implements Composer<ResetPinVirtualCard> {

        @Override
        public Request compose(ResetPinVirtualCard data) throws  JSONException{
            JSONObject jsonObject = new JSONObject();

            // Each code is put only when non-null; with both missing, the body is {}.
            if(data.security_code != null){
                jsonObject.put("security_code", data.security_code);
            }
            if(data.new_pin != null){
                jsonObject.put("new_pin", data.new_pin);
            }

            // User 5 and card 9 give consumer/5/card/9/pin_reset; a null id is written as the text
            // "null".
            String uri = "consumer/" + data.user_id  + "/card/" + data.card_id + "/pin_reset";

            return new JsonRequest(uri,jsonObject.toString(),new HashSet<>());
        }

    }

    public static class ResponseInterpreter implements Interpreter<VoidEntity>{
        @Override
        public VoidEntity interpret(Response response) throws  JSONException{
            SpyPrintln.systemOutPrintLN(response, "resetPinVirtualCard");

            // A failing status is handed to ExceptionFilter; if that returns, a VoidEntity is
            // still produced.
            if (!ResponseParser.ifSuccess(response.getStatusCode())) {
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }

            return new VoidEntity();
        }
    }
}
