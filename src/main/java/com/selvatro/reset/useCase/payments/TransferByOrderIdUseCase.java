/*
 * Requests a transfer for an order id: execute sends the OrderFinder's OrderId to the transfer
 * endpoint and wraps the returned OrderInfo in a Response. It takes and returns the same types as
 * FindOrderByIdUseCase and differs only in the endpoint it calls.
 */
package com.selvatro.reset.useCase.payments;

import com.selvatro.reset.endpoints.payments.TransferByOrderIdInterface;
import com.selvatro.reset.entities.OrderFinder;
import com.selvatro.reset.entities.OrderInfo;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class TransferByOrderIdUseCase implements UseCase<TransferByOrderIdUseCase.Request, TransferByOrderIdUseCase.Response> {

    public TransferByOrderIdInterface transferEndpoint;

    public TransferByOrderIdUseCase(TransferByOrderIdInterface transferEndpoint) {
        this.transferEndpoint = transferEndpoint;
    }

    @Override
    public Response execute(Request p) {
        OrderInfo orderInfo;
        try {
            orderInfo = transferEndpoint.get(p.orderFinder.OrderId);
        } catch (WrapperException e) {
            e.printStackTrace();
            // Rethrowing as RuntimeException keeps the WrapperException as its cause after its
            // stack trace is printed.
            throw new RuntimeException(e);
        }
        return new Response(orderInfo);
    }

    public static class Request {
        public OrderFinder orderFinder;

        public Request(OrderFinder orderFinder) {
            this.orderFinder = orderFinder;
        }
    }

    /**
     * orderInfo is stored as returned, null included.
     */
    public static class Response {
        public OrderInfo orderInfo;

        public Response(OrderInfo orderInfo) {
            this.orderInfo = orderInfo;
        }
    }
}
