/*
 * Updates the consumer's identity and complementary documents through "me/profile". get packs the
 * four document values, front and back of each, into an EditUserDocuments in a fixed order and
 * hands it to the RequesterAction. RequestComposer copies each non-null value into the JSON body
 * under a key identical to the entity's field name. ResponseInterpreter returns an empty
 * VoidEntity after checking the status code.
 */
package com.selvatro.reset.endpoints.edit;

import com.selvatro.reset.entities.EditUserDocuments;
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

public class EditUserDocumentsEndpoint implements EditUserDocumentsInterface {
    public RequesterAction requester;

    public EditUserDocumentsEndpoint(RequesterAction requester) {
        this.requester = requester;
    }

    @Override
    public VoidEntity get(String complementaryDocumentIn,
                          String complementaryDocumentBackIn,
             String nationalIdentityDocumentIn, String nationalIdentityDocumentBackIn) throws WrapperException {
        // The argument order must stay complementary front, complementary back, identity front,
        // identity back; all four are Strings, so a swap still compiles but sends documents under
        // the wrong keys.
        return this.requester.apply(new EditUserDocuments(
                complementaryDocumentIn,
                complementaryDocumentBackIn,
                nationalIdentityDocumentIn,
                nationalIdentityDocumentBackIn));
    }

    public static class ResponseInterpreter implements Interpreter<VoidEntity> {
        @Override
        public VoidEntity interpret(Response response) throws JSONException {
            SpyPrintln.systemOutPrintLN(response,"EditUserDocuments");
            // Only the status code is examined; the response body carries nothing that this
            // endpoint returns.
            boolean isSuccessCondition = ResponseParser.ifSuccess(response.getStatusCode());
            if (!isSuccessCondition)
                ExceptionFilter.exceptionFilterForStatusCode(response);
            return new VoidEntity();
        }
    }

    public static class RequestComposer implements Composer<EditUserDocuments> {

        @Override
        public Request compose(EditUserDocuments updateInfo) throws JSONException {
            JSONObject requestObject = new JSONObject();

            // Any subset of the four documents can be sent: a null value omits its key, and with
            // all four null the body is "{}". The consumer info edit also sends a
            // national_identity_document key to this same path.
            if(updateInfo.complementary_document != null)
                requestObject.put("complementary_document",updateInfo.complementary_document);
            if(updateInfo.complementary_document_back != null)
                requestObject.put("complementary_document_back",updateInfo.complementary_document_back);
            if(updateInfo.national_identity_document != null)
                requestObject.put("national_identity_document",updateInfo.national_identity_document);
            if(updateInfo.national_identity_document_back != null)
                requestObject.put("national_identity_document_back",updateInfo.national_identity_document_back);

            return new JsonRequest("me/profile",requestObject.toString(),new HashSet<>());
        }
    }

    public static class RequesterAction extends Requester<EditUserDocuments,VoidEntity> {
        public RequesterAction(RequestHandler client, Composer<EditUserDocuments> requestComposer,
                        Interpreter<VoidEntity> responseInterpreter) {
            super(client, requestComposer, responseInterpreter);
        }
    }
}
