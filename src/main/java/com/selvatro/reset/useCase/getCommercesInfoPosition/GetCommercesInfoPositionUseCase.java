/*
 * Fetches commerce position info. execute passes the request's VoidEntity to the commerce
 * endpoint, makes one call, and returns the resulting list of CommercesInfoPosition inside a
 * Response. A WrapperException is printed and rethrown as a RuntimeException with it as cause, so
 * execute declares no checked exception. The Response exposes the list through a public field, so
 * callers share the same list object the endpoint returned.
 */
package com.selvatro.reset.useCase.getCommercesInfoPosition;

import com.selvatro.reset.endpoints.getCommercesInfoPosition.GetCommercesInfoPositionInterface;
import com.selvatro.reset.entities.CommercesInfoPosition;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

import java.util.List;

public class GetCommercesInfoPositionUseCase implements UseCase<GetCommercesInfoPositionUseCase.Request, GetCommercesInfoPositionUseCase.Response> {

    public GetCommercesInfoPositionInterface getCommercesInfoPositionEndpoint;

    public GetCommercesInfoPositionUseCase(GetCommercesInfoPositionInterface getCommercesInfoPositionEndpoint) {
        this.getCommercesInfoPositionEndpoint = getCommercesInfoPositionEndpoint;
    }

    @Override
    public Response execute(Request request){
        // Starts as null but is only read after a successful call, because the catch always
        // throws.
        List<CommercesInfoPosition> commercesInfoPosition = null;
        try{
            commercesInfoPosition = this.getCommercesInfoPositionEndpoint.get(request.voidEntity);
        }catch(WrapperException e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        Response response = new Response(commercesInfoPosition);
        return response;
    }

    public static class Request {
        public VoidEntity voidEntity;

        public Request(VoidEntity voidEntity) {
            this.voidEntity = voidEntity;
        }

    }

    public static class Response{
        public List<CommercesInfoPosition> commercesInfoPosition;

        public Response(List<CommercesInfoPosition> commercesInfoPosition){
            this.commercesInfoPosition = commercesInfoPosition;
        }
    }
}
