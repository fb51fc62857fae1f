/*
 * Sends a consumer's Kyc record to an edit endpoint and hands back what it returns. The
 * constructor stores the endpoint; execute unpacks the request's Kyc into fifteen positional
 * arguments, calls the endpoint once, and wraps its VoidEntity result in a Response. A
 * WrapperException from the endpoint is printed and then rethrown as an unchecked RuntimeException
 * that carries it as the cause.
 */
package com.selvatro.reset.useCase.edit;

import com.selvatro.reset.endpoints.edit.EditConsumerInfoInterface;
import com.selvatro.reset.entities.Kyc;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class EditConsumerInfoUseCase implements UseCase<EditConsumerInfoUseCase.Request, EditConsumerInfoUseCase.Response> {

    public EditConsumerInfoInterface EditConsumerInfoEndpoint;

    public EditConsumerInfoUseCase(EditConsumerInfoInterface EditConsumerInfoEndpoint) {
        this.EditConsumerInfoEndpoint = EditConsumerInfoEndpoint;
    }

    @Override
    public Response execute(Request request){
        VoidEntity voidEntity = null;
        try{
            // The arguments are positional, so their order must match the endpoint's parameter
            // list. A null request or null consumer throws NullPointerException here, and the
            // catch below does not intercept it.
            voidEntity = this.EditConsumerInfoEndpoint.get(request.consumer.documentType, request.consumer.lastName, request.consumer.firstName, request.consumer.address, request.consumer.birthDate, request.consumer.email, request.consumer.avatar, request.consumer.photoDriverLicence, request.consumer.photoBankDocument, request.consumer.complementaryDocument, request.consumer.idDocument, request.consumer.expired, request.consumer.issued, request.consumer.sex, request.consumer.acceptTerms);
        }catch(WrapperException e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        Response response = new Response(voidEntity);
        return response;
    }

    public static class Request {
        public Kyc consumer;

        public Request(Kyc consumer) {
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
