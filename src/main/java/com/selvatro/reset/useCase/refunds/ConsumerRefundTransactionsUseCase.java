/*
 * Turns a transaction's refund code into a RefundCodeReference: execute sends
 * TransactionCodeRefund.codeRefund to the transactions endpoint and wraps the result in a
 * Response. That RefundCodeReference can be wrapped directly in a
 * ConsumerRefundInfoStatusUseCase.Request, so the two refund lookups can be chained.
 */
package com.selvatro.reset.useCase.refunds;

import com.selvatro.reset.endpoints.refunds.ConsumerRefundTransactionsInterface;
import com.selvatro.reset.entities.RefundCodeReference;
import com.selvatro.reset.entities.TransactionCodeRefund;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class ConsumerRefundTransactionsUseCase implements UseCase<ConsumerRefundTransactionsUseCase.Request, ConsumerRefundTransactionsUseCase.Response> {

    public ConsumerRefundTransactionsInterface endpoint;

    public ConsumerRefundTransactionsUseCase(ConsumerRefundTransactionsInterface endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public Response execute(Request p) {
        RefundCodeReference refundCodeReference;
        try {
            // A WrapperException from this call is printed and rethrown as RuntimeException. A
            // null transactionCodeRefund instead throws a NullPointerException, which is not
            // caught.
            refundCodeReference = endpoint.get(p.transactionCodeRefund.codeRefund);
        } catch (WrapperException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        return new Response(refundCodeReference);
    }

    /**
     * The reference is stored as the endpoint returned it, null included.
     */
    public static class Response {
        public RefundCodeReference refundCodeReference;

        public Response(RefundCodeReference refundCodeReference) {
            this.refundCodeReference = refundCodeReference;
        }
    }

    public static class Request {
        public TransactionCodeRefund transactionCodeRefund;

        public Request(TransactionCodeRefund transactionCodeRefund) {
            this.transactionCodeRefund = transactionCodeRefund;
        }
    }
}
