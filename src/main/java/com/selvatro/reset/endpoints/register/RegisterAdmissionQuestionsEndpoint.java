/*
 * Sends a consumer's admission answers, such as occupation, province, is_pep and salary range, to
 * the security_data path and returns an empty VoidEntity on success. get packs the seven arguments
 * into an AdmissionQuestions and passes it to the injected RequesterAction. RequestComposer copies
 * each non-null field into a JSON body. ResponseInterpreter logs the response, routes non-success
 * statuses to ExceptionFilter and discards the body.
 */
package com.selvatro.reset.endpoints.register;

import com.selvatro.reset.entities.AdmissionQuestions;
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

public class RegisterAdmissionQuestionsEndpoint implements RegisterAdmissionQuestionsInterface {

    public RequesterAction requesterAction;

    public RegisterAdmissionQuestionsEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public VoidEntity get(Integer occupation_code, Integer province_code, Boolean is_pep, String document_id, String salary_range, String name, String surname) throws WrapperException {
        // Each call builds a new AdmissionQuestions; when an argument is null, its key is left out
        // of the request body.
        return requesterAction.apply(new AdmissionQuestions(occupation_code, province_code, is_pep, document_id, salary_range, name, surname));
    }

    static public class ResponseInterpreter implements Interpreter<VoidEntity> {

        @Override
        public VoidEntity interpret(Response response) throws JSONException {
            SpyPrintln.systemOutPrintLN(response, "RegisterAdmissionQuestions");
            if (!ResponseParser.ifSuccess(response.getStatusCode())) {
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }
            // Success yields a new empty VoidEntity, and nothing is read from the response body.
            return new VoidEntity();
        }
    }

    static public class RequestComposer implements Composer<AdmissionQuestions> {

        @Override
        public Request compose(AdmissionQuestions params) throws JSONException {
            JSONObject jsonObject = new JSONObject();
            // A null check drops the key entirely rather than sending JSON null, while
            // Boolean.FALSE for is_pep is not null and is sent as false. For example, only name
            // "Ana" and is_pep false gives {"is_pep":false,"name":"Ana"}, with keys in any order.
            if (params.is_pep != null) jsonObject.put("is_pep", params.is_pep);
            if (params.document_id != null) jsonObject.put("document_id", params.document_id);
            if (params.occupation_code != null) jsonObject.put("occupation_code", params.occupation_code);
            if (params.province_code != null) jsonObject.put("province_code", params.province_code);

            if (params.salary_range != null) jsonObject.put("salary_range", params.salary_range);
            if (params.name != null) jsonObject.put("name", params.name);
            if (params.surname != null) jsonObject.put("surname", params.surname);
            return new JsonRequest("security_data", jsonObject.toString(), new HashSet<>());
        }
    }

    static public class RequesterAction extends Requester<AdmissionQuestions, VoidEntity> {

        public RequesterAction(RequestHandler requester, Composer<AdmissionQuestions> requestComposer, Interpreter<VoidEntity> responseInterpreter) {
            super(requester, requestComposer, responseInterpreter);
        }
    }

}
