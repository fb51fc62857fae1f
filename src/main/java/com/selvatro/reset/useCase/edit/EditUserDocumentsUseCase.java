/*
 * Uploads a user's identity documents through an edit endpoint. execute reads four document fields
 * from the request's EditUserDocuments, calls the endpoint once, and wraps the returned VoidEntity
 * in a Response. A WrapperException is printed and rethrown as a RuntimeException, so callers see
 * only an unchecked failure.
 */
package com.selvatro.reset.useCase.edit;

import com.selvatro.reset.endpoints.edit.EditUserDocumentsInterface;
import com.selvatro.reset.entities.EditUserDocuments;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class EditUserDocumentsUseCase implements UseCase<EditUserDocumentsUseCase.Request, EditUserDocumentsUseCase.Response> {

    public EditUserDocumentsInterface EditUserDocumentsEndpoint;

    public EditUserDocumentsUseCase(EditUserDocumentsInterface EditUserDocumentsEndpoint) {
        this.EditUserDocumentsEndpoint = EditUserDocumentsEndpoint;
    }

    @Override
    public Response execute(Request request){
        VoidEntity voidEntity = null;
        try{
            // The order is national_identity_document, national_identity_document_back,
            // complementary_document, then complementary_document_back. This positional call
            // depends on the endpoint's parameters following exactly that order.
            voidEntity = this.EditUserDocumentsEndpoint.get(request.consumer.national_identity_document, request.consumer.national_identity_document_back, request.consumer.complementary_document, request.consumer.complementary_document_back);
        }catch(WrapperException e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        Response response = new Response(voidEntity);
        return response;
    }

    public static class Request {
        public EditUserDocuments consumer;

        public Request(EditUserDocuments consumer) {
            this.consumer = consumer;
        }

    }

    public static class Response{
        public VoidEntity voidEntity;

        public Response(VoidEntity voidEntity){
            this.voidEntity = voidEntity;
        }
    }
}
