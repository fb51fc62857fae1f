/*
 * Cancels a card for a consumer, optionally with a comment. get builds a CancelResetCard from the
 * two ids and the comment and passes it to RequesterAction. RequestComposer places the ids in the
 * path "consumer/{user}/card/{card}/cancel" and the comment in the JSON body. ResponseInterpreter
 * logs the response, passes non-success status codes to ExceptionFilter, and returns an empty
 * VoidEntity.
 */
package com.selvatro.reset.endpoints.resetCard;

import com.selvatro.reset.entities.CancelResetCard;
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

public class CancelResetCardEndpoint implements CancelResetInterface {

    public RequesterAction requester;

    public CancelResetCardEndpoint (RequesterAction requester) {
        this.requester = requester;
    }

    /**
     * Request that cancels a reset card.
     *
     * @param user_id user id
     * @param card_id card id
     * @param comment optional comment sent with the request
     *
     * @return VoidEntity
     * @throws WrapperException If something happens in the call
     */
    @Override
    public VoidEntity get(Integer user_id, Integer card_id, String comment) throws WrapperException {
        // The comment is passed through unchanged; the composer handles a null comment.
        return requester.apply(new CancelResetCard(user_id,card_id, comment));
    }

    public static class RequesterAction extends Requester<CancelResetCard, VoidEntity> {

        public RequesterAction (RequestHandler transport, Composer<CancelResetCard> requestComposer,
                                Interpreter<VoidEntity> responseInterpreter) {
            super(transport, requestComposer, responseInterpreter);
        }
    }

    public static class RequestComposer implements  Composer<CancelResetCard> {

        @Override
        public Request compose(CancelResetCard cancelResetCard) throws JSONException {

            JSONObject jsonBody = new JSONObject();

            String comment = cancelResetCard.comment;
            // A null comment leaves the body as "{}", while "lost" gives {"comment":"lost"}. An
            // empty string is still sent, because only null is checked.
            if (comment != null){
                jsonBody.put("comment", comment);
            }
            // With user 7 and card 12 the path is "consumer/7/card/12/cancel".
            String path = "consumer/" + cancelResetCard.user_id + "/card/"
                    + cancelResetCard.card_id + "/cancel" ;

            return new JsonRequest(path,jsonBody.toString(),new HashSet<>());
        }

    }

    public static class ResponseInterpreter implements  Interpreter<VoidEntity> {

        @Override
        public VoidEntity interpret(Response response) throws JSONException {
            SpyPrintln.systemOutPrintLN(response, "CancelResetCardEndpoint");

            // Only the status code is examined; the body is ignored.
            if (!ResponseParser.ifSuccess(response.getStatusCode())){
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }
            return new VoidEntity();

        }
    }

}
