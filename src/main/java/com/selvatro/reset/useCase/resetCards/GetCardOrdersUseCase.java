/*
 * Lists the card orders for a user. execute takes the inner userId of the request's UserId, calls
 * the injected endpoint's get with it, and returns the resulting List<CardOrder> unchanged in a
 * Response.
 */
package com.selvatro.reset.useCase.resetCards;

import com.selvatro.reset.endpoints.resetCard.GetCardOrdersInterface;
import com.selvatro.reset.entities.CardOrder;
import com.selvatro.reset.entities.UserId;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

import java.util.List;

public class GetCardOrdersUseCase implements UseCase<GetCardOrdersUseCase.Request, GetCardOrdersUseCase.Response>{
    public GetCardOrdersInterface endpoint;

    public GetCardOrdersUseCase(GetCardOrdersInterface endpoint){
        this.endpoint = endpoint;
    }
    @Override
    public Response execute(Request request) {
        List<CardOrder> result;
        try {
            // Only the inner id goes to the endpoint, whereas GetResetCardInfoUseCase passes the
            // whole UserId. A null request.userId throws NullPointerException here.
            result = endpoint.get(request.userId.userId);
        } catch (WrapperException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return new GetCardOrdersUseCase.Response(result);
    }

    public static class Request {
        public UserId userId;

        public Request(UserId userId) {
            this.userId = userId;
        }
    }

    public static class Response {
        public List<CardOrder> cardOrderList;

        public Response(List<CardOrder> cardOrderList) {
            this.cardOrderList = cardOrderList;
        }
    }
}
