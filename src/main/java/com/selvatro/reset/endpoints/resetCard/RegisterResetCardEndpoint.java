/*
 * Registers a user with the card service. get packs the consumer id, phone prefix, phone,
 * language, surname and name into a RegisterResetCard and passes it to the injected
 * RequesterAction. RequestComposer maps each present field to a JSON key and targets a fixed path.
 * ResponseInterpreter checks the status and returns an empty VoidEntity, since no data comes back.
 */
package com.selvatro.reset.endpoints.resetCard;

import com.selvatro.reset.entities.RegisterResetCard;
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

public class RegisterResetCardEndpoint implements RegisterResetCardInterface {

    public RequesterAction registerResetCardAction;

    public RegisterResetCardEndpoint(RequesterAction registerResetCardAction){
        this.registerResetCardAction = registerResetCardAction;
    }

    @Override
    public VoidEntity get(Integer user_id, String prefix, String phone, String lang, String surname, String name) throws WrapperException {
        // The six arguments are forwarded in the same order the RegisterResetCard constructor
        // takes them, so reordering either side silently mixes up the fields.
        return this.registerResetCardAction.apply(new RegisterResetCard(user_id, prefix, phone, lang, surname, name));
    }

    public static class RequesterAction extends Requester<RegisterResetCard,VoidEntity>{
        public RequesterAction(RequestHandler c, Composer<RegisterResetCard> requestComposer, Interpreter<VoidEntity> responseInterpreter){
            super( c, requestComposer, responseInterpreter);
        }

    }

    public static class ResponseInterpreter implements Interpreter<VoidEntity> {
        @Override
        public VoidEntity interpret(Response response) throws  JSONException{
            SpyPrintln.systemOutPrintLN(response, "RegisterResetCardEndpoint");

            // If ExceptionFilter returns for a non-success status, the call still ends with a
            // VoidEntity.
            if (!ResponseParser.ifSuccess(response.getStatusCode())) {
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }
            return new VoidEntity();
        }
    }

    public static class RequestComposer implements Composer<RegisterResetCard> {
        @Override
        public Request compose(RegisterResetCard data) throws  JSONException{
            JSONObject jsonObject = new JSONObject();

            // The user id travels in the body as consumer_id, not in the path. Each field is
            // skipped when null: with only user 5 and name "Ana" set, the body is
            // {"consumer_id":5,"name":"Ana"}.
            if(data.user_id != null){
                jsonObject.put("consumer_id",data.user_id);
            }
            if(data.prefix != null){
                jsonObject.put("prefix",data.prefix);
            }
            if(data.phone != null){
                jsonObject.put("phone",data.phone);
            }
            if(data.lang != null){
                jsonObject.put("lang",data.lang);
            }
            if(data.surname != null){
                jsonObject.put("surname",data.surname);
            }
            if(data.name != null){
                jsonObject.put("name",data.name);
            }

            // The path is the same for every user, because the consumer is identified by the body
            // alone.
            String uri = "card_service/users";

            return new JsonRequest(uri, jsonObject.toString(), new HashSet<>());
        }
    }
}
