/*
 * Triggers a no-argument call on the document-update endpoint and returns its VoidEntity in a
 * Response. execute makes the endpoint's get call with no parameters. A WrapperException is
 * printed and rethrown as a RuntimeException with it as cause.
 */
package com.selvatro.reset.useCase.edit;

import com.selvatro.reset.endpoints.edit.NotifyUpdateDocumentsInterface;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class NotifyUpdateDocumentsUseCase implements UseCase<NotifyUpdateDocumentsUseCase.Request, NotifyUpdateDocumentsUseCase.Response> {

    public NotifyUpdateDocumentsInterface NotifyUpdateDocumentsEndpoint;

    public NotifyUpdateDocumentsUseCase(NotifyUpdateDocumentsInterface NotifyUpdateDocumentsEndpoint) {
        this.NotifyUpdateDocumentsEndpoint = NotifyUpdateDocumentsEndpoint;
    }

    @Override
    public Response execute(Request request){
        VoidEntity voidEntity = null;
        try{
            // Each execute makes exactly one endpoint call. Repeating execute repeats the call,
            // since nothing here remembers earlier runs.
            voidEntity = this.NotifyUpdateDocumentsEndpoint.get();
        }catch(WrapperException e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        Response response = new Response(voidEntity);
        return response;
    }

    public static class Request {
        public VoidEntity voidEntity;

        public Request(VoidEntity voidEntity) {
            this.voidEntity = voidEntity;
        }

    }

    public static class Response{
        public VoidEntity voidEntity;

        public Response(VoidEntity voidEntity){
            this.voidEntity = voidEntity;
        }
    }
}
