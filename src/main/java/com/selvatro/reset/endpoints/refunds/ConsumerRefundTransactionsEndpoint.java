/*
 * Finds the refund reference for a consumer transaction. get wraps the transaction code in a
 * TransactionCodeRefund and passes it to the injected RequesterAction. RequestComposer turns it
 * into a JsonRequest on consumers/transaction/<code>/refunds with the empty JSON body "{}".
 * ResponseInterpreter logs the response under the ConsumerRefundTransactions tag, sends
 * non-success statuses through ExceptionFilter and then reads a RefundCodeReference with
 * ResponseParser.refundCodeReference. That result is the same entity type that
 * ConsumerRefundInfoStatusEndpoint's composer takes as input.
 */
package com.selvatro.reset.endpoints.refunds;

import com.selvatro.reset.entities.RefundCodeReference;
import com.selvatro.reset.entities.TransactionCodeRefund;
import com.selvatro.reset.utils.ResponseParser;
import com.selvatro.reset.utils.SpyPrintln;
import com.selvatro.reset.utils.filters.ExceptionFilter;

import http.JsonRequest;
import http.Request;
import http.RequestHandler;
import http.Response;
import http.WrapperException;

import requester.Composer;
import requester.Requester;
import requester.Interpreter;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsumerRefundTransactionsEndpoint implements ConsumerRefundTransactionsInterface {

    public RequesterAction requesterAction;

    public ConsumerRefundTransactionsEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public RefundCodeReference get(String transactionCode) throws WrapperException {
        return requesterAction.apply(new TransactionCodeRefund(transactionCode));
    }

    static public class ResponseInterpreter implements Interpreter<RefundCodeReference> {

        @Override
        public RefundCodeReference interpret(Response response) throws JSONException {

            SpyPrintln.systemOutPrintLN(response, "ConsumerRefundTransactions");
            if (!ResponseParser.ifSuccess(response.getStatusCode())) {
                // Only non-success statuses reach the filter; if that call returns normally, the
                // parsing below still runs on the same response.
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }
            return ResponseParser.refundCodeReference(response);
        }
    }

    static public class RequestComposer implements Composer<TransactionCodeRefund> {

        @Override
        public Request compose(TransactionCodeRefund params) {
            JSONObject jsonObject = new JSONObject();
            // For code "T7" the path is consumers/transaction/T7/refunds; the code is inserted
            // without URL encoding.
            String path = "consumers/transaction/"+params.codeRefund+"/refunds";
            return new JsonRequest(path, jsonObject.toString(), new HashSet<>());
        }
    }

    static public class RequesterAction extends Requester<TransactionCodeRefund, RefundCodeReference> {

        public RequesterAction(RequestHandler requester, Composer<TransactionCodeRefund> requestComposer, Interpreter<RefundCodeReference> responseInterpreter) {
            super(requester, requestComposer, responseInterpreter);
        }
    }

}
