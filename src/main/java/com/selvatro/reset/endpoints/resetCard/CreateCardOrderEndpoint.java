/*
 * Requests a card order for a consumer. get packs the user id, nationality, residence country and
 * address into a CreateCardOrder and hands it to the injected RequesterAction, which is built from
 * a RequestHandler, a Composer and an Interpreter. RequestComposer turns the entity into a JSON
 * request addressed by user id. ResponseInterpreter checks the reply's status and yields an empty
 * VoidEntity, since this call returns no data.
 */
package com.selvatro.reset.endpoints.resetCard;

import com.selvatro.reset.entities.CreateCardOrder;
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

public class CreateCardOrderEndpoint implements CreateCardOrderInterface {
    /**
     * Set by the constructor but public, so it can be swapped later; get uses it on every call
     * without a null check.
     */
    public RequesterAction createCardOrderAction;

    public CreateCardOrderEndpoint(RequesterAction createCardOrderAction){
        this.createCardOrderAction = createCardOrderAction;
    }

    @Override
    public VoidEntity get(Integer userId, String nationality, String countryResidence, String address) throws WrapperException {
        // The argument order must match the CreateCardOrder constructor: user id, nationality,
        // country of residence, address.
        return this.createCardOrderAction.apply(new CreateCardOrder(userId, nationality, countryResidence, address));
    }

    public static class RequesterAction extends Requester<CreateCardOrder, VoidEntity>{
        public RequesterAction(RequestHandler c, Composer<CreateCardOrder> requestComposer, Interpreter<VoidEntity> responseInterpreter){
            super( c, requestComposer, responseInterpreter);
        }

    }

    public static class ResponseInterpreter implements Interpreter<VoidEntity>{
        @Override
        public VoidEntity interpret(Response response) throws  JSONException{
            SpyPrintln.systemOutPrintLN(response, "RequestNewPhysicalCard");

            // Codes that ResponseParser does not count as success are handed to ExceptionFilter;
            // if that call returns normally, a VoidEntity is still returned.
            if (!ResponseParser.ifSuccess(response.getStatusCode())) {
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }
            return new VoidEntity();
        }
    }

    public static class RequestComposer implements Composer<CreateCardOrder> {

        @Override
        public Request compose(CreateCardOrder data) throws JSONException {
            JSONObject jsonObject = new JSONObject();

            // Each field is put only when non-null, so unset values are left out of the body
            // rather than sent as JSON null; with only nationality "IT" set, the body is
            // {"nationality":"IT"}.
            if(data.nationality != null){
                jsonObject.put("nationality",data.nationality);
            }
            if(data.countryResidence != null){
                jsonObject.put("country_residence", data.countryResidence);
            }
            if(data.address != null){
                jsonObject.put("address", data.address);
            }

            // The id is concatenated as it is: user 42 gives consumer/42/card_orders, and a null
            // id gives consumer/null/card_orders.
            String uri = "consumer/" + data.userId + "/card_orders";

            return new JsonRequest(uri,jsonObject.toString(),new HashSet<>());
        }
    }
}
