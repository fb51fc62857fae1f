/*
 * Sends money on behalf of a consumer. execute passes the TransferSend's phone, amount, consumerId
 * and description, in that order, to the injected endpoint. It wraps the VoidEntity that comes
 * back in a Response. A WrapperException is printed and rethrown as a RuntimeException with the
 * original kept as its cause.
 */
package com.selvatro.reset.useCase.transfers;

import com.selvatro.reset.endpoints.transfers.ConsumerSendMoneyInterface;
import com.selvatro.reset.entities.TransferSend;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class ConsumerSendMoneyUseCase implements UseCase<ConsumerSendMoneyUseCase.Request,ConsumerSendMoneyUseCase.Response>{
    public ConsumerSendMoneyInterface consumerSendMoneyEndpoint;

    public ConsumerSendMoneyUseCase(ConsumerSendMoneyInterface consumerSendMoneyEndpoint) {
        this.consumerSendMoneyEndpoint = consumerSendMoneyEndpoint;
    }

    @Override
    public Response execute(Request request) {
        VoidEntity response;
        try {
             // The argument order must match the endpoint's get parameters. A null request or
             // transferSend throws NullPointerException here.
             response = consumerSendMoneyEndpoint.get(request.transferSend.phone,request.transferSend.amount,request.transferSend.consumerId,request.transferSend.description);
        } catch (WrapperException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        return new Response(response);
    }

    public static class Request{
        public TransferSend transferSend;

        public Request(TransferSend transferSend) {
            this.transferSend = transferSend;
        }
    }
    public static class Response{
        /**
         * Holds whatever the endpoint returned, since this call produces no other result.
         */
        public VoidEntity voidEntity;

        public Response(VoidEntity voidEntity) {
            this.voidEntity = voidEntity;
        }
    }
}
