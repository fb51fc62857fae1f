/*
 * Registers a user for a card. execute passes six fields of the wrapped RegisterResetCard (user
 * id, prefix, phone, lang, name and surname) to the injected endpoint and returns its VoidEntity
 * in a Response.
 */
package com.selvatro.reset.useCase.resetCards;

import com.selvatro.reset.endpoints.resetCard.RegisterResetCardInterface;
import com.selvatro.reset.entities.RegisterResetCard;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class RegisterResetCardUseCase implements UseCase<RegisterResetCardUseCase.Request, RegisterResetCardUseCase.Response>{
    public RegisterResetCardInterface registerResetEndpoint;
    public RegisterResetCardUseCase(RegisterResetCardInterface registerResetEndpoint){
        this.registerResetEndpoint = registerResetEndpoint;
    }
    @Override
    public Response execute(Request request) {
        VoidEntity result;
        try {
            // These six arguments are matched by position to the endpoint's get, so adding or
            // reordering entity fields means changing this call to match.
            result = registerResetEndpoint.get(request.registerResetCard.user_id, request.registerResetCard.prefix, request.registerResetCard.phone, request.registerResetCard.lang, request.registerResetCard.name, request.registerResetCard.surname);
        } catch (WrapperException e) {
            e.printStackTrace();
            // Failures are printed and rethrown wrapped, so callers catch a RuntimeException
            // rather than a WrapperException.
            throw new RuntimeException(e);
        }
        return new Response(result);
    }

    public static class Request {
        public RegisterResetCard registerResetCard;

        public Request(RegisterResetCard registerResetCard) {
            this.registerResetCard = registerResetCard;
        }
    }

    public static class Response {
        public VoidEntity voidEntity;

        public Response(VoidEntity voidEntity) {
            this.voidEntity = voidEntity;
        }
    }
}
