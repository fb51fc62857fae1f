/*
 * Changes a card's PIN in one endpoint call. execute passes the user id, card id, old PIN and new
 * PIN from the wrapped ChangePinResetCard, in that order, and returns the VoidEntity it gets back
 * in a Response. The old PIN is passed on as given and is not checked here.
 */
package com.selvatro.reset.useCase.resetCards;

import com.selvatro.reset.endpoints.resetCard.ChangePinResetInterface;
import com.selvatro.reset.entities.ChangePinResetCard;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class ChangePinResetCardUseCase implements UseCase<ChangePinResetCardUseCase.Request, ChangePinResetCardUseCase.Response>{
    public ChangePinResetInterface changePinEndpoint;
    public ChangePinResetCardUseCase(ChangePinResetInterface changePinEndpoint){
        this.changePinEndpoint = changePinEndpoint;
    }
    @Override
    public Response execute(Request request) {
        VoidEntity result;
        try {
            // A null request or changePinResetCard throws NullPointerException here, before any
            // call is made. The old and new PIN must stay in this positional order.
            result = changePinEndpoint.get(request.changePinResetCard.user_id, request.changePinResetCard.card_id, request.changePinResetCard.old_pin, request.changePinResetCard.new_pin);
        } catch (WrapperException e) {
            e.printStackTrace();
            // The caller gets no Response on failure, only a RuntimeException that wraps the
            // printed WrapperException.
            throw new RuntimeException(e);
        }
        return new Response(result);
    }

    public static class Request {
        public ChangePinResetCard changePinResetCard;

        public Request(ChangePinResetCard changePinResetCard) {
            this.changePinResetCard = changePinResetCard;
        }
    }

    public static class Response {
        public VoidEntity voidEntity;

        public Response(VoidEntity voidEntity) {
            this.voidEntity = voidEntity;
        }
    }
}
