/*
 * Looks up an order by id: execute passes the OrderFinder's OrderId to the find endpoint and wraps
 * the returned OrderInfo in a Response. A WrapperException is printed and rethrown as
 * RuntimeException, so no Response is built on failure.
 */
package com.selvatro.reset.useCase.payments;

import com.selvatro.reset.endpoints.payments.FindOrderByIdInterface;
import com.selvatro.reset.entities.OrderFinder;
import com.selvatro.reset.entities.OrderInfo;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class FindOrderByIdUseCase implements UseCase<FindOrderByIdUseCase.Request, FindOrderByIdUseCase.Response> {

    public FindOrderByIdInterface findOrderEndpoint;

    public FindOrderByIdUseCase(FindOrderByIdInterface findOrderEndpoint) {
        this.findOrderEndpoint = findOrderEndpoint;
    }

    @Override
    public Response execute(Request p) {
        OrderInfo orderInfo;
        try {
            // The Request carries a whole OrderFinder, but only its OrderId reaches the endpoint.
            orderInfo = findOrderEndpoint.get(p.orderFinder.OrderId);
        } catch (WrapperException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return new Response(orderInfo);
    }

    /**
     * Whatever the endpoint returns, including null, is stored unchanged.
     */
    public static class Response {
        public OrderInfo orderInfo;

        public Response(OrderInfo orderInfo) {
            this.orderInfo = orderInfo;
        }
    }

    public static class Request {
        public OrderFinder orderFinder;

        public Request(OrderFinder orderFinder) {
            this.orderFinder = orderFinder;
        }
    }
}
