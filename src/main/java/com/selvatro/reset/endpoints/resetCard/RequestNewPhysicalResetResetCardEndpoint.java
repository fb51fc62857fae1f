/*
 * Requests a new physical card for a consumer. get packs the user id, reference, language and
 * delete flag into a PhysicalCard and passes it to the injected RequesterAction. RequestComposer
 * puts the language into the query string and the reference and flag into the JSON body.
 * ResponseInterpreter checks the status and returns an empty VoidEntity.
 */
package com.selvatro.reset.endpoints.resetCard;

import com.selvatro.reset.entities.PhysicalCard;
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

public class RequestNewPhysicalResetResetCardEndpoint implements RequestNewPhysicalResetCardInterface {
        public RequesterAction requestNewPhysicalResetCardAction;

        public RequestNewPhysicalResetResetCardEndpoint(RequesterAction requestNewPhysicalResetCardAction){
            this.requestNewPhysicalResetCardAction = requestNewPhysicalResetCardAction;
        }

        @Override
        public VoidEntity get(Integer user_id, String reference, String lang, Boolean deleteUserIfFails) throws WrapperException {
            // The arguments are passed in the order user_id, reference, lang, deleteUserIfFails,
            // which must match the PhysicalCard constructor.
            return this.requestNewPhysicalResetCardAction.apply(new PhysicalCard(user_id, reference, lang, deleteUserIfFails));
        }

        public static class RequesterAction extends Requester<PhysicalCard, VoidEntity>{
            public RequesterAction(RequestHandler c, Composer<PhysicalCard> requestComposer, Interpreter<VoidEntity> responseInterpreter){
                super( c, requestComposer, responseInterpreter);
            }

        }

        public static class ResponseInterpreter implements Interpreter<VoidEntity>{
            @Override
            public VoidEntity interpret(Response response) throws  JSONException{
                SpyPrintln.systemOutPrintLN(response, "RequestNewPhysicalCard");

                // Non-success codes go to ExceptionFilter; a VoidEntity follows if that call
                // returns.
                if (!ResponseParser.ifSuccess(response.getStatusCode())) {
                    ExceptionFilter.exceptionFilterForStatusCode(response);
                }
                return new VoidEntity();
            }
        }

        public static class RequestComposer implements Composer<PhysicalCard> {

            @Override
            public Request compose(PhysicalCard data) throws  JSONException{
                JSONObject jsonObject = new JSONObject();

                // The language becomes a query suffix rather than a body field, added without URL
                // encoding; with no language, nothing is appended to the path.
                String lang = "";
                if(data.lang != null){
                    lang = "?lang=" + data.lang;
                }
                // The caller's reference is sent under the key external_card_id.
                if(data.reference != null){
                    jsonObject.put("external_card_id", data.reference);
                }
                // The Boolean is put as a JSON boolean only when set, so a null flag omits the key
                // entirely rather than sending false.
                if(data.deleteUserIfFails != null){
                    jsonObject.put("delete_user_if_fails", data.deleteUserIfFails);
                }
                // For user 7 and lang "en" the path is
                // consumer/7/card/physical_card_request?lang=en; without lang it ends at
                // physical_card_request.
                String uri = "consumer/" + data.userId + "/card/physical_card_request" + lang;

                return new JsonRequest(uri,jsonObject.toString(),new HashSet<>());
            }
        }
}
