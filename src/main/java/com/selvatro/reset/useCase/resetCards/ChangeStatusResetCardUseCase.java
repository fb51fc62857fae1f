/*
 * Updates a card's status through the injected endpoint. execute passes five fields of the wrapped
 * ChangeStatusResetCard (user id, card id, status, security code and comment) and returns the
 * resulting VoidEntity in a Response.
 */
package com.selvatro.reset.useCase.resetCards;

import com.selvatro.reset.endpoints.resetCard.ChangeStatusResetInterface;
import com.selvatro.reset.entities.ChangeStatusResetCard;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class ChangeStatusResetCardUseCase implements UseCase<ChangeStatusResetCardUseCase.Request, ChangeStatusResetCardUseCase.Response>{
    public ChangeStatusResetInterface changeStatusEndpoint;
    public ChangeStatusResetCardUseCase(ChangeStatusResetInterface changeStatusEndpoint){
        this.changeStatusEndpoint = changeStatusEndpoint;
    }
    @Override
    public Response execute(Request request) {
        VoidEntity result;
        try {
            // The arguments are matched by position and must follow the order of the endpoint's
            // get parameters, since the entity's field names do not map them.
            result = changeStatusEndpoint.get(request.changeStatusResetCard.user_id, request.changeStatusResetCard.card_id, request.changeStatusResetCard.status, request.changeStatusResetCard.security_code, request.changeStatusResetCard.comment);
        } catch (WrapperException e) {
            e.printStackTrace();
            // Wrapping keeps the WrapperException as the cause and lets execute keep its
            // signature, which declares no exception.
            throw new RuntimeException(e);
        }
        return new Response(result);
    }

    public static class Request {
        public ChangeStatusResetCard changeStatusResetCard;

        public Request(ChangeStatusResetCard changeStatusResetCard) {
            this.changeStatusResetCard = changeStatusResetCard;
        }
    }

    public static class Response {
        public VoidEntity voidEntity;

        public Response(VoidEntity voidEntity) {
            this.voidEntity = voidEntity;
        }
    }
}
