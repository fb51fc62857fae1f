/*
 * Fetches ATM position info from an endpoint and returns it in a Response as a list of
 * CommercesInfoPosition. execute hands the request's VoidEntity to the endpoint unchanged, calls
 * it once, and wraps whatever list comes back. A WrapperException is printed and rethrown as a
 * RuntimeException. It mirrors the commerce lookup in the same package and differs only in the
 * endpoint type it calls.
 */
package com.selvatro.reset.useCase.getCommercesInfoPosition;

import com.selvatro.reset.endpoints.getCommercesInfoPosition.GetAtmInfoPositionInterface;
import com.selvatro.reset.entities.CommercesInfoPosition;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

import java.util.List;

public class GetAtmInfoPositionUseCase implements UseCase<GetAtmInfoPositionUseCase.Request, GetAtmInfoPositionUseCase.Response> {

    public GetAtmInfoPositionInterface getAtmInfoPositionEndpoint;

    public GetAtmInfoPositionUseCase(GetAtmInfoPositionInterface getAtmInfoPositionEndpoint) {
        this.getAtmInfoPositionEndpoint = getAtmInfoPositionEndpoint;
    }

    @Override
    public Response execute(Request request){
        List<CommercesInfoPosition> commercesInfoPosition = null;
        try{
            // The request must be non-null, but its voidEntity is forwarded without any check.
            commercesInfoPosition = this.getAtmInfoPositionEndpoint.get(request.voidEntity);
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
