/*
 * Places a card order. execute takes the user id, nationality, country of residence and address
 * from the wrapped CreateCardOrder and hands them to the injected endpoint's get, then returns the
 * VoidEntity result in a Response.
 */
package com.selvatro.reset.useCase.resetCards;

import com.selvatro.reset.endpoints.resetCard.CreateCardOrderInterface;
import com.selvatro.reset.entities.CreateCardOrder;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class CreateCardOrderUseCase implements UseCase<CreateCardOrderUseCase.Request, CreateCardOrderUseCase.Response>{
    public CreateCardOrderInterface endpoint;

    public CreateCardOrderUseCase (CreateCardOrderInterface endpoint){
        this.endpoint = endpoint;
    }
    @Override
    public Response execute(Request request) {
        VoidEntity result;
        try {
            // Unlike the other card use cases, this entity uses camelCase field names. A null
            // createCardOrder throws NullPointerException before the endpoint is called.
            result = endpoint.get(request.createCardOrder.userId, request.createCardOrder.nationality, request.createCardOrder.countryResidence, request.createCardOrder.address);
        } catch (WrapperException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return new Response(result);
    }

    public static class Request {
        public CreateCardOrder createCardOrder;

        public Request(CreateCardOrder createCardOrder) {
            this.createCardOrder = createCardOrder;
        }
    }

    public static class Response {
        public VoidEntity voidEntity;

        public Response(VoidEntity voidEntity) {
            this.voidEntity = voidEntity;
        }
    }
}
