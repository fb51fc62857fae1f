/*
 * Asks whether an email address is already registered. get wraps the address in a Mail and passes
 * it to the injected RequesterAction. RequestComposer URL-encodes the address into the check_email
 * query string and uses an empty JSON body. ResponseInterpreter logs the response under the
 * CheckMail tag, sends non-success statuses to ExceptionFilter and then builds a
 * ValidationIsRegistered with ResponseParser.validationIsRegistered.
 */
package com.selvatro.reset.endpoints.register;

import com.selvatro.reset.entities.Mail;
import com.selvatro.reset.entities.ValidationIsRegistered;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterCheckMailEndpoint implements RegisterCheckMailInterface {

    public RequesterAction requesterAction;

    public RegisterCheckMailEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public ValidationIsRegistered get(String email) throws WrapperException {
        return requesterAction.apply(new Mail(email));
    }

    static public class ResponseInterpreter implements Interpreter<ValidationIsRegistered> {

        @Override
        public ValidationIsRegistered interpret(Response response) throws JSONException {

            SpyPrintln.systemOutPrintLN(response, "CheckMail");
            if (!ResponseParser.ifSuccess(response.getStatusCode())) {
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }
            return ResponseParser.validationIsRegistered(response);
        }
    }

    static public class RequestComposer implements Composer<Mail> {

        @Override
        public Request compose(Mail params) {
            JSONObject jsonObject = new JSONObject();
            String mail = null;
            try {
                mail = URLEncoder.encode(params.mail, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // UTF-8 is a charset every Java platform must support, so this branch does not run
                // in practice. It rethrows unchecked because this compose override declares no
                // checked exceptions.
                throw new RuntimeException(e);
            }
            String path = "check_email?email=" + mail;
            return new JsonRequest(path, jsonObject.toString(), new HashSet<>());
        }
    }

    static public class RequesterAction extends Requester<Mail, ValidationIsRegistered> {

        public RequesterAction(RequestHandler requester, Composer<Mail> requestComposer, Interpreter<ValidationIsRegistered> responseInterpreter) {
            super(requester, requestComposer, responseInterpreter);
        }
    }

}
