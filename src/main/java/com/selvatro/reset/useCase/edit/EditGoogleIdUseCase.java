/*
 * Passes a Google id to an edit endpoint and returns its VoidEntity result inside a Response.
 * execute reads the googleId field of the request's GoogleId and calls the endpoint once. It turns
 * a WrapperException into a RuntimeException after printing its stack trace.
 */
package com.selvatro.reset.useCase.edit;

import com.selvatro.reset.endpoints.edit.EditGoogleIdInterface;
import com.selvatro.reset.entities.GoogleId;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class EditGoogleIdUseCase implements UseCase<EditGoogleIdUseCase.Request, EditGoogleIdUseCase.Response> {

    public EditGoogleIdInterface EditGoogleIdEndpoint;

    public EditGoogleIdUseCase(EditGoogleIdInterface EditGoogleIdEndpoint) {
        this.EditGoogleIdEndpoint = EditGoogleIdEndpoint;
    }

    @Override
    public Response execute(Request request){
        VoidEntity voidEntity = null;
        try{
            voidEntity = this.EditGoogleIdEndpoint.get(request.googleId.googleId);
        }catch(WrapperException e){
            e.printStackTrace();
            // Wrapping lets execute declare no checked exception, while the original failure stays
            // reachable through getCause.
            throw new RuntimeException(e);
        }
        Response response = new Response(voidEntity);
        return response;
    }

    public static class Request {
        public GoogleId googleId;

        public Request(GoogleId googleId) {
            this.googleId = googleId;
        }

    }

    public static class Response{
        public VoidEntity voidEntity;

        public Response(VoidEntity voidEntity){
            this.voidEntity = voidEntity;
        }
    }
}
