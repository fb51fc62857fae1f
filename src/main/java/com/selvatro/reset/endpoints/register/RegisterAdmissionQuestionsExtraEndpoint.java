/*
 * Sends the extra admission answers (cedula, work_position and workplace) to the same
 * security_data path that RegisterAdmissionQuestionsEndpoint uses, and returns an empty VoidEntity
 * on success. get packs the three strings into an AdmissionQuestionsExtra for the injected
 * RequesterAction. RequestComposer writes the non-null ones into a JSON body, and
 * ResponseInterpreter logs the response, passes non-success statuses to ExceptionFilter and
 * ignores the body.
 */
package com.selvatro.reset.endpoints.register;

import com.selvatro.reset.entities.AdmissionQuestionsExtra;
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
import requester.Requester;
import requester.Interpreter;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterAdmissionQuestionsExtraEndpoint implements RegisterAdmissionQuestionsExtraInterface {

    public RequesterAction requesterAction;

    public RegisterAdmissionQuestionsExtraEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public VoidEntity get(String cedula, String work_position, String workplace) throws WrapperException {
        return requesterAction.apply(new AdmissionQuestionsExtra(cedula, work_position, workplace));
    }

    static public class ResponseInterpreter implements Interpreter<VoidEntity> {

        @Override
        public VoidEntity interpret(Response response) throws JSONException {
            SpyPrintln.systemOutPrintLN(response, "RegisterAdmissionQuestionsExtra");
            // Only non-success statuses go to the filter; the VoidEntity below is returned
            // whenever that call returns normally.
            if (!ResponseParser.ifSuccess(response.getStatusCode())) {
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }
            return new VoidEntity();
        }
    }

    static public class RequestComposer implements Composer<AdmissionQuestionsExtra> {

        @Override
        public Request compose(AdmissionQuestionsExtra params) throws JSONException {
            JSONObject jsonObject = new JSONObject();
            // The cedula value goes out under the document_id key, the same key
            // RegisterAdmissionQuestionsEndpoint uses for its document_id argument, so both
            // requests name the identity document the same way.
            if (params.cedula != null) jsonObject.put("document_id", params.cedula);
            if (params.work_position != null) jsonObject.put("work_position", params.work_position);
            if (params.workplace != null) jsonObject.put("workplace", params.workplace);
            // With all three fields null the body is "{}", and it is still sent to security_data.
            return new JsonRequest("security_data", jsonObject.toString(), new HashSet<>());
        }
    }

    static public class RequesterAction extends Requester<AdmissionQuestionsExtra, VoidEntity> {

        public RequesterAction(RequestHandler requester, Composer<AdmissionQuestionsExtra> requestComposer, Interpreter<VoidEntity> responseInterpreter) {
            super(requester, requestComposer, responseInterpreter);
        }
    }

}
