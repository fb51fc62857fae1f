/*
 * Starts a bank transfer for a consumer. execute sends the TransferBank's transferType and amount
 * to the injected endpoint and wraps the OrderTopUp it returns in a Response. A WrapperException
 * is printed to standard error and rethrown as a RuntimeException, so the failure reaches the
 * caller unchecked.
 */
package com.selvatro.reset.useCase.transfers;

import com.selvatro.reset.endpoints.transfers.ConsumerTransferInterface;
import com.selvatro.reset.entities.OrderTopUp;
import com.selvatro.reset.entities.TransferBank;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class ConsumerTransferUseCase implements UseCase<ConsumerTransferUseCase.Request,ConsumerTransferUseCase.Response> {
    public ConsumerTransferInterface consumerTransferEndpoint;

    public ConsumerTransferUseCase(ConsumerTransferInterface consumerTransferEndpoint) {
        this.consumerTransferEndpoint = consumerTransferEndpoint;
    }

    @Override
    public Response execute(Request request) {
        OrderTopUp response;
        try {
            // transferType goes before amount to match the endpoint's parameter order. A null
            // transferBank throws NullPointerException.
            response = consumerTransferEndpoint.get(request.transferBank.transferType,request.transferBank.amount);
        } catch (WrapperException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        return new Response(response);
    }


    public static class Request{
        public TransferBank transferBank;

        public Request(TransferBank transferBank) {
            this.transferBank = transferBank;

        }
     }
    public static class Response{
        public OrderTopUp orderTopUp;

        public Response(OrderTopUp orderTopUp) {
            this.orderTopUp = orderTopUp;
        }
    }
}
