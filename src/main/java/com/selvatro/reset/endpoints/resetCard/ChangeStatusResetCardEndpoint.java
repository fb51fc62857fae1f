/*
 * Changes the status of a card and sends along a security code and an optional comment. get wraps
 * the five arguments in a ChangeStatusResetCard for RequesterAction. RequestComposer puts the
 * non-null strings into a JSON body and addresses the card resource itself. ResponseInterpreter
 * logs the response, routes non-success status codes to ExceptionFilter, and returns an empty
 * VoidEntity.
 */
package com.selvatro.reset.endpoints.resetCard;

import com.selvatro.reset.entities.ChangeStatusResetCard;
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

public class ChangeStatusResetCardEndpoint implements ChangeStatusResetInterface{

    public RequesterAction requester;

    public ChangeStatusResetCardEndpoint(RequesterAction requester) {
        this.requester = requester;
    }


    @Override
    public VoidEntity get(Integer user_id, Integer card_id, String status, String securityCode, String comment)
            throws WrapperException{

        // Arguments are forwarded in the interface's order: status, then security code, then
        // comment.
        return requester.apply(new ChangeStatusResetCard(user_id, card_id, status,securityCode, comment));
    }

    public static class RequesterAction extends Requester<ChangeStatusResetCard, VoidEntity> {


        public RequesterAction(RequestHandler transport, Composer<ChangeStatusResetCard> requestComposer,
                               Interpreter<VoidEntity> responseInterpreter) {
            super(transport, requestComposer, responseInterpreter);
        }
    }

    public static class RequestComposer implements  Composer<ChangeStatusResetCard> {

        @Override
        public Request compose(ChangeStatusResetCard changeStatusResetCard) throws JSONException {

            JSONObject json = new JSONObject();

            // Each of the three fields is added only when it is non-null, so any subset of keys
            // can be sent; if all are null the body is "{}".
            String status  = changeStatusResetCard.status;
            if (status != null){
                json.put("status", status);
            }

            // the security code is sent under the "password" key
            String securityCode = changeStatusResetCard.security_code;
            if (securityCode != null){
                json.put("password", securityCode);
            }

            String comment = changeStatusResetCard.comment;
            if (comment != null){
                // For status "s", code "123" and a null comment, the body holds only status "s"
                // and password "123".
                json.put("comment", comment);
            }

            // No action suffix follows the card id, so user 7 and card 12 give
            // "consumer/7/card/12", the base path that the other card calls extend.
            String path = "consumer/" + changeStatusResetCard.user_id + "/card/"
                    + changeStatusResetCard.card_id ;

            return new JsonRequest(path,json.toString(),new HashSet<>());

        }

    }

    public static class ResponseInterpreter implements  Interpreter<VoidEntity> {

        @Override
        public VoidEntity interpret(Response response) throws JSONException {

            SpyPrintln.systemOutPrintLN(response, "ChangeStatusResetCardEndpoint");

            // Only non-success status codes reach the filter, and nothing is parsed from the body.
            if (!ResponseParser.ifSuccess(response.getStatusCode())){
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }
            return new VoidEntity();
        }
    }

}
