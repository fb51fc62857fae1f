/*
 * Lists a consumer's transactions. get packs its five string arguments into a TransactionsFilters
 * and hands it to the RequesterAction. RequestComposer turns that filter into a query URL with an
 * empty JSON body, and ResponseInterpreter checks the status before parsing a List of Transaction.
 * RequesterAction binds these types to a RequestHandler through Requester's constructor.
 */
package com.selvatro.reset.endpoints.consumerTransactions;

import com.selvatro.reset.entities.Transaction;
import com.selvatro.reset.entities.TransactionsFilters;
import com.selvatro.reset.utils.ResponseParser;
import com.selvatro.reset.utils.SpyPrintln;
import com.selvatro.reset.utils.filters.ExceptionFilter;

import http.JsonRequest;
import http.Request;
import http.RequestHandler;
import http.Response;

import http.WrapperException;

import requester.Requester;
import requester.Composer;
import requester.Interpreter;

import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionsConsumerEndpoint implements TransactionsConsumerInterface{


    public RequesterAction requesterAction;

    public TransactionsConsumerEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public List<Transaction> get(String userIdVar, String startDate, String endDate, String limit, String offset) throws WrapperException {
        // Arguments go into TransactionsFilters in the order userId, startDate, endDate, limit,
        // offset, which differs from the order of the query parameters the composer emits.
        return this.requesterAction.apply(new TransactionsFilters(userIdVar, startDate, endDate, limit, offset));
    }

    public static class ResponseInterpreter implements Interpreter<List<Transaction>> {

        @Override
        public List<Transaction> interpret(Response response) throws JSONException {

            SpyPrintln.systemOutPrintLN(response, "TransactionsConsumer");

            if (!ResponseParser.ifSuccess(response.getStatusCode())) ExceptionFilter.exceptionFilterForStatusCode(response);

            return ResponseParser.transactionsConsumerParser(response);
        }

    }

    public static class RequestComposer implements Composer<TransactionsFilters> {

        @Override
        public Request compose(TransactionsFilters transactionFilters) {
            JSONObject jsonObject = new JSONObject();

            // userId is concatenated as is, so a null userId becomes the text null in the path.
            String url = "consumer/" + transactionFilters.userId + "/transactions";

            // Each filter is appended only when non-null, in the fixed order limit, offset,
            // start_date, end_date. The first one present gets ? and later ones get &. For
            // example, userId 42, limit 10, offset 20 and no dates give
            // consumer/42/transactions?limit=10&offset=20, while offset 20 alone gives
            // consumer/42/transactions?offset=20. Values are inserted exactly as given.
            if (transactionFilters.limit != null) url += "?limit=" + transactionFilters.limit;
            if (transactionFilters.offset != null) url += (url.contains("?") ? "&" : "?") + "offset=" + transactionFilters.offset;
            if (transactionFilters.startDate != null) url += (url.contains("?") ? "&" : "?") + "start_date=" + transactionFilters.startDate;
            if (transactionFilters.endDate != null) url += (url.contains("?") ? "&" : "?") + "end_date=" + transactionFilters.endDate;


            return new JsonRequest((url), jsonObject.toString(), new HashSet());
        }

    }

    public static class RequesterAction extends Requester<TransactionsFilters, List<Transaction>> {

        public RequesterAction(RequestHandler requester, Composer<TransactionsFilters> requestComposer, Interpreter<List<Transaction>> responseInterpreter) {
            super(requester, requestComposer, responseInterpreter);
        }

    }
}
