/*
 * Requests a new physical card. execute passes userId, lang, reference and deleteUserIfFails from
 * the wrapped PhysicalCard to the injected endpoint and returns the VoidEntity result in a
 * Response. The deleteUserIfFails value is only passed on; this class does not act on it.
 */
package com.selvatro.reset.useCase.resetCards;

import com.selvatro.reset.endpoints.resetCard.RequestNewPhysicalResetCardInterface;
import com.selvatro.reset.entities.PhysicalCard;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class RequestNewPhysicalResetCardUseCase implements UseCase<RequestNewPhysicalResetCardUseCase.Request, RequestNewPhysicalResetCardUseCase.Response>{
    public RequestNewPhysicalResetCardInterface endpoint;

    public RequestNewPhysicalResetCardUseCase(RequestNewPhysicalResetCardInterface endpoint){
        this.endpoint = endpoint;
    }
    @Override
    public Response execute(Request request) {
        VoidEntity result;
        try {
            // A null physicalCard throws NullPointerException here, before the endpoint sees any
            // field.
            result = endpoint.get(request.physicalCard.userId, request.physicalCard.lang, request.physicalCard.reference, request.physicalCard.deleteUserIfFails);
        } catch (WrapperException e) {
            e.printStackTrace();
            // The endpoint's WrapperException reaches the caller only as the cause of this
            // RuntimeException.
            throw new RuntimeException(e);
        }
        return new Response(result);
    }

    public static class Request {
        public PhysicalCard physicalCard;

        public Request(PhysicalCard physicalCard) {
            this.physicalCard = physicalCard;
        }
    }

    public static class Response {
        public VoidEntity voidEntity;

        public Response(VoidEntity voidEntity) {
            this.voidEntity = voidEntity;
        }
    }
}
