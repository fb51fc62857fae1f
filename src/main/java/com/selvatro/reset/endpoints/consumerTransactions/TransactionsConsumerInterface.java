/*
 * Contract for listing a user's transactions with an optional date range and paging values, all
 * passed as strings.
 */
package com.selvatro.reset.endpoints.consumerTransactions;

import com.selvatro.reset.entities.Transaction;

import http.WrapperException;

import java.util.List;

public interface TransactionsConsumerInterface {

    List<Transaction> get(String userIdVar,String startDate, String endDate, String limit, String offset) throws WrapperException;

}
