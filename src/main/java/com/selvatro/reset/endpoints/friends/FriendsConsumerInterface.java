/*
 * Declares the consumer lookup by phone list and user id that FriendsConsumerEndpoint implements.
 */
package com.selvatro.reset.endpoints.friends;

import com.selvatro.reset.entities.BasicConsumer;

import http.WrapperException;

import java.util.List;

public interface FriendsConsumerInterface {
    List<BasicConsumer> get(
        List<String> phonesList,
        String userId
    ) throws WrapperException;
}
