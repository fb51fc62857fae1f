/*
 * Retrieves a user's transactions under a set of filters. execute takes userId, startDate,
 * endDate, limit and offset from the request's TransactionsFilters, passes them to get in that
 * order, and wraps the returned List<Transaction> in a Response. A WrapperException is printed and
 * rethrown as an unchecked RuntimeException.
 */
package com.selvatro.reset.useCase.consumerTransactions;

import com.selvatro.reset.endpoints.consumerTransactions.TransactionsConsumerInterface;
import com.selvatro.reset.entities.Transaction;
import com.selvatro.reset.entities.TransactionsFilters;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

import java.util.List;

public class TransactionsConsumerUseCase implements UseCase<TransactionsConsumerUseCase.Request, TransactionsConsumerUseCase.Response>{
    public TransactionsConsumerInterface transactionsConsumerInterface;
    public TransactionsConsumerUseCase(TransactionsConsumerInterface transactionsConsumerInterface){
        this.transactionsConsumerInterface= transactionsConsumerInterface;
    }
    public static class Request{
        public TransactionsFilters transactionsFilters;
        public Request(TransactionsFilters transactionsFilters){
            this.transactionsFilters=transactionsFilters;
        }
    }
    public static class Response{
        public List<Transaction> transactionList;
        public Response(List<Transaction> transactionList){
            this.transactionList=transactionList;
        }
    }
    @Override
    public Response execute(Request request){
        try{
                // limit and offset are forwarded untouched, so any range or paging checks happen
                // inside get. If their types match, swapping startDate with endDate or limit with
                // offset would compile and silently change the query.
                return new Response(transactionsConsumerInterface.get(request.transactionsFilters.userId,request.transactionsFilters.startDate,request.transactionsFilters.endDate,request.transactionsFilters.limit,request.transactionsFilters.offset));
        }catch (WrapperException e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
