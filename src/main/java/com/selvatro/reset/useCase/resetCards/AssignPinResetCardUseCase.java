/*
 * Sends a new PIN for a card through the injected ResetPinResetInterface. execute takes the user
 * id, card id, new PIN and security code from the wrapped ResetPinVirtualCard, in that order, and
 * returns the endpoint's VoidEntity in a Response. ResetPinResetCardUseCase uses the same request
 * entity and interface type and makes the same call.
 */
package com.selvatro.reset.useCase.resetCards;

import com.selvatro.reset.endpoints.resetCard.ResetPinResetInterface;
import com.selvatro.reset.entities.ResetPinVirtualCard;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class AssignPinResetCardUseCase implements UseCase<AssignPinResetCardUseCase.Request, AssignPinResetCardUseCase.Response>{
    public ResetPinResetInterface assignPinEndpoint;
    public AssignPinResetCardUseCase(ResetPinResetInterface assignPinEndpoint){
        this.assignPinEndpoint = assignPinEndpoint;
    }
    @Override
    public Response execute(Request request) {
        VoidEntity result;
        try {
            result = assignPinEndpoint.get(request.resetPinVirtualCard.user_id, request.resetPinVirtualCard.card_id, request.resetPinVirtualCard.new_pin, request.resetPinVirtualCard.security_code);
        } catch (WrapperException e) {
            e.printStackTrace();
            // The failure is printed and then rethrown unchecked, with the original kept as the
            // cause, because execute declares no exception.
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
