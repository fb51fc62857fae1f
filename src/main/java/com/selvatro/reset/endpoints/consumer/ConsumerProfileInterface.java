/*
 * Contract for fetching a Consumer profile given a VoidEntity, failing with WrapperException.
 */
package com.selvatro.reset.endpoints.consumer;

import com.selvatro.reset.entities.Consumer;
import com.selvatro.reset.entities.VoidEntity;

import http.WrapperException;

public interface ConsumerProfileInterface {

    Consumer get(VoidEntity object) throws WrapperException;
}
