/*
 * Assigns a PIN to a card. get bundles the user id, card id, security code and new PIN into a
 * ResetPinVirtualCard for RequesterAction. RequestComposer puts the two strings into a JSON body
 * and the ids into the path "consumer/{user}/card/{card}/assign_pin". ResponseInterpreter logs the
 * response, hands non-success status codes to ExceptionFilter, and returns an empty VoidEntity.
 */
package com.selvatro.reset.endpoints.resetCard;

import com.selvatro.reset.entities.ResetPinVirtualCard;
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

public class AssignPinResetCardEndpoint implements ResetPinResetInterface {


    public RequesterAction requester;

    public AssignPinResetCardEndpoint(RequesterAction requester) {
        this.requester = requester;
    }


    @Override
    public VoidEntity get(Integer user_id, Integer card_id, String securityCode, String newPin)
            throws WrapperException {
        // The arguments are forwarded in the interface's order, security code before new PIN.
        return requester.apply(new ResetPinVirtualCard(user_id, card_id, securityCode, newPin));
    }

    public static class RequesterAction extends Requester<ResetPinVirtualCard, VoidEntity> {


        public RequesterAction(RequestHandler transport, Composer<ResetPinVirtualCard> requestComposer,
                               Interpreter<VoidEntity> responseInterpreter) {
            super(transport, requestComposer, responseInterpreter);
        }
    }

    public static class RequestComposer implements  Composer<ResetPinVirtualCard> {

        @Override
        public Request compose(ResetPinVirtualCard resetPinSRCC) throws JSONException {

        // Each string is added only when it is non-null, so an absent value leaves out its key
        // rather than sending a JSON null.
        JSONObject json = new JSONObject();

        String security_code = resetPinSRCC.security_code;
        if (security_code != null){
            json.put("security_code", security_code);
        }

        String new_pin = resetPinSRCC.new_pin;
        if (new_pin != null){
            // The new PIN goes under the key "pin", not "new_pin". With security code "123" and
            // PIN "4321" the body holds security_code "123" and pin "4321"; with both null it is
            // "{}".
            json.put("pin", new_pin);
        }

        // For user 7 and card 12 the path is "consumer/7/card/12/assign_pin".
        String path = "consumer/" + resetPinSRCC.user_id + "/card/"
                + resetPinSRCC.card_id+"/assign_pin" ;

        return new JsonRequest(path,json.toString(),new HashSet<>());
    }

}

    public static class ResponseInterpreter implements  Interpreter<VoidEntity> {

        @Override
        public VoidEntity interpret(Response response) throws JSONException {

            SpyPrintln.systemOutPrintLN(response, "AssignPinVirtualCard");

            // Nothing is read from a successful response body.
            if (!ResponseParser.ifSuccess(response.getStatusCode())){
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }
            return new VoidEntity();

        }
    }
}
