/*
 * Activates a card with one call on the injected endpoint. execute reads the user and card ids
 * from the wrapped ActivateResetCard, passes them to get, and returns the VoidEntity it gets back
 * inside a Response. Apart from the public endpoint reference, nothing is kept between calls.
 */
package com.selvatro.reset.useCase.resetCards;

import com.selvatro.reset.endpoints.resetCard.ActivateResetInterface;
import com.selvatro.reset.entities.ActivateResetCard;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class ActivateResetCardUseCase implements UseCase<ActivateResetCardUseCase.Request, ActivateResetCardUseCase.Response>{
    public ActivateResetInterface activateResetEndpoint;

    public ActivateResetCardUseCase(ActivateResetInterface activateResetEndpoint){
        this.activateResetEndpoint = activateResetEndpoint;
    }

    @Override
    public Response execute(ActivateResetCardUseCase.Request request) {
        VoidEntity result;
        try {
            // If the request or its activateResetCard is null, a NullPointerException is thrown
            // here, before the endpoint is reached.
            result = activateResetEndpoint.get(request.activateResetCard.user_id, request.activateResetCard.card_id);
        } catch (WrapperException e) {
            e.printStackTrace();
            // The caller receives an unchecked exception with the WrapperException kept as its
            // cause.
            throw new RuntimeException(e);
        }
        return new Response(result);
    }

    public static class Request {
        public ActivateResetCard activateResetCard;

        public Request(ActivateResetCard activateResetCard) {
            this.activateResetCard = activateResetCard;
        }
    }

    public static class Response {
        public VoidEntity voidEntity;

        public Response(VoidEntity voidEntity) {
            this.voidEntity = voidEntity;
        }
    }
}
