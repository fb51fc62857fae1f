/*
 * Fetches the details of one card. execute passes the user id, card id and pass from the wrapped
 * GetCardInfo to the injected endpoint and returns the ResetCardInfo it produces inside a
 * Response. The result is passed on as received, with no null check.
 */
package com.selvatro.reset.useCase.resetCards;

import com.selvatro.reset.endpoints.resetCard.GetCardInfoInterface;
import com.selvatro.reset.entities.GetCardInfo;
import com.selvatro.reset.entities.ResetCardInfo;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class GetCardInfoUseCase implements UseCase<GetCardInfoUseCase.Request, GetCardInfoUseCase.Response>{
    public GetCardInfoInterface getCardInfoEndpoint;

    public GetCardInfoUseCase(GetCardInfoInterface getCardInfoEndpoint){
        this.getCardInfoEndpoint = getCardInfoEndpoint;
    }

    @Override
    public Response execute(GetCardInfoUseCase.Request request) {
        ResetCardInfo resetCardInfo;
        try {
            resetCardInfo = getCardInfoEndpoint.get(request.getCardInfo.userId, request.getCardInfo.cardId, request.getCardInfo.pass);
        } catch (WrapperException e) {
            e.printStackTrace();
            // If the endpoint fails, the caller gets no Response at all; the printed
            // WrapperException is rethrown as the cause of a RuntimeException.
            throw new RuntimeException(e);
        }
        return new Response(resetCardInfo);
    }

    public static class Request {
        public GetCardInfo getCardInfo;

        public Request(GetCardInfo getCardInfo) {
            this.getCardInfo = getCardInfo;
        }
    }

    public static class Response {
        public ResetCardInfo resetCardInfo;

        public Response(ResetCardInfo resetCardInfo) {
            this.resetCardInfo = resetCardInfo;
        }
    }
}
