/*
 * Contract for listing the card orders of a user given as a String id.
 */
package com.selvatro.reset.endpoints.resetCard;

import com.selvatro.reset.entities.CardOrder;

import http.WrapperException;

import java.util.List;

public interface GetCardOrdersInterface {
    List<CardOrder> get(String user_id) throws WrapperException;
}
