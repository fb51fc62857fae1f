/*
 * Retrieves a user's card info list by passing the request's UserId object, not its inner value,
 * to the injected endpoint. The returned List<ResetCardInfo> is wrapped in a Response as it comes,
 * so a null or empty list reaches the caller unchanged.
 */
package com.selvatro.reset.useCase.resetCards;

import com.selvatro.reset.endpoints.resetCard.ResetCardInfoInterface;
import com.selvatro.reset.entities.ResetCardInfo;
import com.selvatro.reset.entities.UserId;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

import java.util.List;

public class GetResetCardInfoUseCase implements UseCase<GetResetCardInfoUseCase.Request, GetResetCardInfoUseCase.Response>{
    public ResetCardInfoInterface endpoint;
    public GetResetCardInfoUseCase(ResetCardInfoInterface endpoint){
        this.endpoint = endpoint;
    }
    @Override
    public Response execute(Request request) {
        List<ResetCardInfo> result;
        try {
            result = endpoint.get(request.userId);
        } catch (WrapperException e) {
            e.printStackTrace();
            // The printed WrapperException becomes the cause of an unchecked RuntimeException
            // thrown to the caller.
            throw new RuntimeException(e);
        }
        return new Response(result);
    }

    public static class Request {
        public UserId userId;

        public Request(UserId userId) {
            this.userId = userId;
        }
    }

    public static class Response {
        public List<ResetCardInfo> resetCardInfo;

        public Response(List<ResetCardInfo> resetCardInfo) {
            this.resetCardInfo = resetCardInfo;
        }
    }
}
