/*
 * Resets a card's PIN. execute passes the user id, card id, new PIN and security code from the
 * wrapped ResetPinVirtualCard to the injected ResetPinResetInterface and returns its VoidEntity in
 * a Response. AssignPinResetCardUseCase takes the same request entity and endpoint type and makes
 * the same call.
 */
package com.selvatro.reset.useCase.resetCards;

import com.selvatro.reset.endpoints.resetCard.ResetPinResetInterface;
import com.selvatro.reset.entities.ResetPinVirtualCard;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class ResetPinResetCardUseCase implements UseCase<ResetPinResetCardUseCase.Request, ResetPinResetCardUseCase.Response>{
    public ResetPinResetInterface resetPinEndpoint;
    public ResetPinResetCardUseCase(ResetPinResetInterface resetPinEndpoint){
        this.resetPinEndpoint = resetPinEndpoint;
    }

    @Override
    public Response execute(Request request) {
        VoidEntity result;
        try {
            // No old PIN is sent; besides the ids and the new PIN, the security code is the only
            // value that reaches the endpoint.
            result = resetPinEndpoint.get(request.resetPinVirtualCard.user_id, request.resetPinVirtualCard.card_id, request.resetPinVirtualCard.new_pin, request.resetPinVirtualCard.security_code);
        } catch (WrapperException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return new Response(result);
    }

    public static class Request {
        public ResetPinVirtualCard resetPinVirtualCard;

        public Request(ResetPinVirtualCard resetPinVirtualCard) {
            this.resetPinVirtualCard = resetPinVirtualCard;
        }
    }

    public static class Response {
        public VoidEntity voidEntity;

        public Response(VoidEntity voidEntity) {
            this.voidEntity = voidEntity;
        }
    }
}
