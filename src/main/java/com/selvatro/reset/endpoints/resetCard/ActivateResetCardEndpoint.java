/*
 * Activates one card for one consumer. get packs the two Integer ids into an ActivateResetCard for
 * RequesterAction. RequestComposer turns them into the path "consumer/{user}/card/{card}/activate"
 * with an empty JSON body. ResponseInterpreter logs the response, sends non-success status codes
 * to ExceptionFilter, and returns an empty VoidEntity.
 */
package com.selvatro.reset.endpoints.resetCard;

import com.selvatro.reset.entities.ActivateResetCard;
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

public class ActivateResetCardEndpoint implements ActivateResetInterface {

    public RequesterAction requester;

    public ActivateResetCardEndpoint(RequesterAction requester) {
        this.requester = requester;
    }

    @Override
    public VoidEntity get(Integer user_id, Integer card_id) throws WrapperException {

        return requester.apply(new ActivateResetCard(user_id, card_id));
    }

    public static class RequesterAction extends Requester<ActivateResetCard, VoidEntity> {

        public RequesterAction(RequestHandler transport, Composer<ActivateResetCard> requestComposer,
                               Interpreter<VoidEntity> responseInterpreter) {
            super(transport, requestComposer, responseInterpreter);
        }
    }

    public static class RequestComposer implements  Composer<ActivateResetCard> {

        @Override
        public Request compose(ActivateResetCard activateResetCard) {
            // No body fields are needed, because the ids travel only in the path.
            JSONObject jsonBody = new JSONObject();

            // Integers are concatenated as decimal text, so user 7 and card 12 give
            // "consumer/7/card/12/activate"; a null id would appear as the text "null".
            String path = "consumer/" + activateResetCard.user_id + "/card/"
                    + activateResetCard.card_id+"/activate" ;

            return new JsonRequest(path,jsonBody.toString(),new HashSet<>());
        }

    }

    public static class ResponseInterpreter implements Interpreter<VoidEntity> {

        @Override
        public VoidEntity interpret(Response response) throws JSONException {

            SpyPrintln.systemOutPrintLN(response, "AcivateResetCardEndpoint");

            // Status handling is fully delegated, and nothing is read from the body.
            if (!ResponseParser.ifSuccess(response.getStatusCode())){
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }
            return new VoidEntity();

        }
    }
}
