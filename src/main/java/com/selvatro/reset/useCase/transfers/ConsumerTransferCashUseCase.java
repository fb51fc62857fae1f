/*
 * Requests a cash transfer. execute reads the amount from the TransferCash, hands it to the
 * injected endpoint and wraps the returned VoidEntity in a Response. Any WrapperException from the
 * call is printed and rethrown unchecked as a RuntimeException, with the original exception as its
 * cause.
 */
package com.selvatro.reset.useCase.transfers;

import com.selvatro.reset.endpoints.transfers.ConsumerTransferCashInterface;
import com.selvatro.reset.entities.TransferCash;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class ConsumerTransferCashUseCase implements UseCase<ConsumerTransferCashUseCase.Request,ConsumerTransferCashUseCase.Response>{
    public ConsumerTransferCashInterface consumerTransferCashEndpoint;

    public ConsumerTransferCashUseCase(ConsumerTransferCashInterface consumerTransferCashEndpoint) {
        this.consumerTransferCashEndpoint = consumerTransferCashEndpoint;
    }

    @Override
    public Response execute(Request request) {
        VoidEntity response;
        try {
             // amount is the only value sent to the endpoint. A null request or transferCash
             // throws NullPointerException before the call is made.
             response = consumerTransferCashEndpoint.get(request.transferCash.amount);
        } catch (WrapperException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        return new Response(response);
    }

    public static class Request{
        public TransferCash transferCash;

        public Request(TransferCash transferCash) {
            this.transferCash = transferCash;
        }
    }
    public static class Response{
        public VoidEntity voidEntity;

        public Response(VoidEntity voidEntity) {
            this.voidEntity = voidEntity;
        }
    }
}
