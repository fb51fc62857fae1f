/*
 * Fetches refund status details for a refund reference: execute passes the RefundCodeReference's
 * refundCodeReferende value to the status endpoint and wraps the returned ConsumerRefundInfo in a
 * Response. The RefundCodeReference it needs is the type ConsumerRefundTransactionsUseCase
 * returns, so that use case's result can supply this Request.
 */
package com.selvatro.reset.useCase.refunds;

import com.selvatro.reset.endpoints.refunds.ConsumerRefundInfoStatusInterface;
import com.selvatro.reset.entities.ConsumerRefundInfo;
import com.selvatro.reset.entities.RefundCodeReference;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class ConsumerRefundInfoStatusUseCase implements UseCase<ConsumerRefundInfoStatusUseCase.Request, ConsumerRefundInfoStatusUseCase.Response> {

    public ConsumerRefundInfoStatusInterface endpoint;

    public ConsumerRefundInfoStatusUseCase(ConsumerRefundInfoStatusInterface endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public Response execute(Request p) {
        ConsumerRefundInfo consumerRefundInfo;
        try {
            // Only refundCodeReferende is sent. A null refundReference throws a
            // NullPointerException here, which the WrapperException catch does not handle.
            consumerRefundInfo = endpoint.get(p.refundReference.refundCodeReferende);
        } catch (WrapperException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        return new Response(consumerRefundInfo);
    }

    /**
     * The endpoint's result is stored unchanged, null included.
     */
    public static class Response {
        public ConsumerRefundInfo consumerRefundInfo;

        public Response(ConsumerRefundInfo consumerRefundInfo) {
            this.consumerRefundInfo = consumerRefundInfo;
        }
    }

    public static class Request {
        public RefundCodeReference refundReference;

        public Request(RefundCodeReference refundReference) {
            this.refundReference = refundReference;
        }
    }
}
