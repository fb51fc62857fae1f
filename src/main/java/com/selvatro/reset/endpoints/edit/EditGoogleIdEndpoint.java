/*
 * Stores the consumer's Google push id in the profile. get wraps the id in a GoogleId and hands it
 * to the RequesterAction. Its RequestComposer writes the id under the key push_id and sends it to
 * "me/profile", the same path that carries the other profile edits in this package.
 * ResponseInterpreter checks only the status code and returns an empty VoidEntity.
 */
package com.selvatro.reset.endpoints.edit;

import com.selvatro.reset.entities.GoogleId;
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

public class EditGoogleIdEndpoint implements EditGoogleIdInterface {
    public RequesterAction requester;

    public EditGoogleIdEndpoint(RequesterAction requester) {
        this.requester = requester;
    }

    @Override
    public VoidEntity get(String googleIdIn) throws WrapperException {
        return this.requester.apply(new GoogleId(googleIdIn));
    }

    public static class ResponseInterpreter implements Interpreter<VoidEntity> {
        @Override
        public VoidEntity interpret(Response response) throws JSONException {
            SpyPrintln.systemOutPrintLN(response,"EditGoogleId");
            // As in the other edit endpoints, the response body is not read; only a failure status
            // is passed on to ExceptionFilter.
            boolean isSuccessCondition = ResponseParser.ifSuccess(response.getStatusCode());
            if (!isSuccessCondition)
                ExceptionFilter.exceptionFilterForStatusCode(response);
            return new VoidEntity();
        }
    }

    public static class RequestComposer implements Composer<GoogleId> {

        @Override
        public Request compose(GoogleId googleIdIn) throws JSONException {
            JSONObject requestObject = new JSONObject();

            // With a null id the body is "{}", so the request carries no profile fields.
            if(googleIdIn.googleId != null)
                requestObject.put("push_id",googleIdIn.googleId);

            return new JsonRequest("me/profile",requestObject.toString(),new HashSet<>());
        }
    }

    /**
     * Fixes the generic Requester to GoogleId input and VoidEntity output.
     */
    public static class RequesterAction extends Requester<GoogleId,VoidEntity> {
        public RequesterAction(RequestHandler client, Composer<GoogleId> requestComposer,
                        Interpreter<VoidEntity> responseInterpreter) {
            super(client, requestComposer, responseInterpreter);
        }
    }
}
