/*
 * Cancels a card by passing the user id, card id and comment from the wrapped CancelResetCard to
 * the injected endpoint's get. The returned VoidEntity is wrapped in a Response. Nothing is
 * validated here, so the endpoint receives the fields exactly as they are.
 */
package com.selvatro.reset.useCase.resetCards;

import com.selvatro.reset.endpoints.resetCard.CancelResetInterface;
import com.selvatro.reset.entities.CancelResetCard;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class CancelResetCardUseCase implements UseCase<CancelResetCardUseCase.Request, CancelResetCardUseCase.Response>{
    public CancelResetInterface cancelResetEndpoint;

    public CancelResetCardUseCase(CancelResetInterface cancelResetEndpoint){
        this.cancelResetEndpoint = cancelResetEndpoint;
    }
    @Override
    public Response execute(Request request) {
        VoidEntity result;
        try {
            result = cancelResetEndpoint.get(request.cancelResetCard.user_id, request.cancelResetCard.card_id, request.cancelResetCard.comment);
        } catch (WrapperException e) {
            e.printStackTrace();
            // Endpoint failures reach the caller as a RuntimeException whose cause is the
            // WrapperException, and the stack trace is printed first.
            throw new RuntimeException(e);
        }
        return new Response(result);
    }

    public static class Request {
        public CancelResetCard cancelResetCard;

        public Request(CancelResetCard cancelResetCard) {
            this.cancelResetCard = cancelResetCard;
        }
    }

    public static class Response {
        public VoidEntity voidEntity;

        public Response(VoidEntity voidEntity) {
            this.voidEntity = voidEntity;
        }
    }
}
