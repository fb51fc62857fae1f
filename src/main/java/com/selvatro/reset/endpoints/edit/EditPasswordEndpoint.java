/*
 * Changes the consumer's password by sending the current and the new password to "me/password".
 * get pairs the two strings in an EditPassword and hands it to the RequesterAction.
 * RequestComposer writes them under the keys password and new_password, and ResponseInterpreter
 * maps the reply to a VoidEntity after checking its status code.
 */
package com.selvatro.reset.endpoints.edit;

import com.selvatro.reset.entities.EditPassword;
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

public class EditPasswordEndpoint implements EditPasswordInterface {
    /**
     * Public and mutable; must be non-null before get is called.
     */
    public EditPasswordEndpoint.RequesterAction requester;

    public EditPasswordEndpoint(EditPasswordEndpoint.RequesterAction requester) {
        this.requester = requester;
    }

    @Override
    public VoidEntity get(String passwordIn, String newPasswordIn) throws WrapperException {
        return this.requester.apply(new EditPassword(passwordIn, newPasswordIn));
    }

    public static class ResponseInterpreter implements Interpreter<VoidEntity> {
        @Override
        public VoidEntity interpret(Response response) throws JSONException {
            SpyPrintln.systemOutPrintLN(response,"EditPassword");
            boolean isSuccessCondition = ResponseParser.ifSuccess(response.getStatusCode());
            // Unlike the other edit endpoints in this package, this failure path calls the
            // two-argument ExceptionFilter overload, passing "EditPassword" along with the
            // response.
            if (!isSuccessCondition)
                ExceptionFilter.exceptionFilterForStatusCode(response,"EditPassword");
            return new VoidEntity();
        }
    }

    public static class RequestComposer implements Composer<EditPassword> {

        @Override
        public Request compose(EditPassword changePasswordIn) throws JSONException {
            JSONObject requestObject = new JSONObject();
            // Each password is sent only when non-null, and with both null the body is "{}". The
            // keys are fixed: password carries the current value and new_password the replacement.
            if(changePasswordIn.password != null)
                requestObject.put("password",changePasswordIn.password);
            if(changePasswordIn.newPassword != null)
                requestObject.put("new_password",changePasswordIn.newPassword);

            return new JsonRequest("me/password",requestObject.toString(),new HashSet<>());
        }
    }

    public static class RequesterAction extends Requester<EditPassword,VoidEntity> {
        public RequesterAction(RequestHandler client, Composer<EditPassword> requestComposer,
                        Interpreter<VoidEntity> responseInterpreter) {
            super(client, requestComposer, responseInterpreter);
        }
    }
}
