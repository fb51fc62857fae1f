/*
 * Requests a security code for a phone. get wraps the phone and payment flag in a CreateOpt and
 * passes it to the injected RequesterAction, a Requester built from a RequestHandler, a Composer
 * and an Interpreter such as the nested ones. RequestComposer turns the CreateOpt into a JSON
 * request for the "security_code" path. ResponseInterpreter checks the response status and yields
 * an empty VoidEntity, since the call returns no data.
 */
package com.selvatro.reset.endpoints.OPT;

import com.selvatro.reset.entities.CreateOpt;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.ResponseParser;
import com.selvatro.reset.utils.SpyPrintln;
import com.selvatro.reset.utils.filters.ExceptionFilter;

import http.JsonRequest;
import http.Request;
import http.RequestHandler;
import http.Response;
import http.WrapperException;

import requester.Composer;
import requester.Interpreter;
import requester.Requester;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateOTPCodeEndpoint implements CreateOTPInterface {

    /**
     * Set only by the constructor and dereferenced by get, so it must be non-null before get is
     * called.
     */
    public RequesterAction createOtpRequester;

    public CreateOTPCodeEndpoint(RequesterAction createOtpRequester) {
        this.createOtpRequester = createOtpRequester;
    }

    @Override
    public VoidEntity get(String phone, Boolean isPayment) throws WrapperException {

        return createOtpRequester.apply(new CreateOpt(phone, isPayment));
    }

    public static class RequesterAction extends Requester<CreateOpt, VoidEntity> {
        public RequesterAction(RequestHandler requester, Composer<CreateOpt> requestComposer, Interpreter<VoidEntity> responseInterpreter) {
            super(requester, requestComposer, responseInterpreter);
        }
    }

    public static class RequestComposer implements Composer<CreateOpt> {
        @Override
        public Request compose(CreateOpt source) throws JSONException {
            JSONObject json = new JSONObject();

            // Each field is written only when non-null, so with isPayment null the body is just
            // the phone under the key "username".
            if (source.phone != null) {
                json.put("username", source.phone);
            }

            if (source.is_payment != null) {
                json.put("is_payment", source.is_payment);
            }

            return new JsonRequest("security_code", json.toString(), new HashSet<>());
        }
    }

    public static class ResponseInterpreter implements Interpreter<VoidEntity> {
        @Override
        public VoidEntity interpret(Response result) throws JSONException {
            SpyPrintln.systemOutPrintLN(result, "ObtainSecurityCode");
            // A non-success status is handed to ExceptionFilter; if that call returns rather than
            // throws, an empty VoidEntity is still returned.
            if (!ResponseParser.ifSuccess(result.getStatusCode()))
                ExceptionFilter.exceptionFilterForStatusCode(result);

            return new VoidEntity();
        }
    }
}
