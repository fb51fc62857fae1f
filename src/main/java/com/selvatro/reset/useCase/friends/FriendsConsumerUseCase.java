/*
 * Looks up consumers for a list of phones. execute sends the request's FriendList phones list and
 * user id to the endpoint in one call, then returns the list of BasicConsumer it yields inside a
 * Response. Endpoint failures surface as a RuntimeException wrapping the WrapperException, after
 * its stack trace is printed.
 */
package com.selvatro.reset.useCase.friends;

import com.selvatro.reset.endpoints.friends.FriendsConsumerInterface;
import com.selvatro.reset.entities.BasicConsumer;
import com.selvatro.reset.entities.FriendList;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

import java.util.List;

public class FriendsConsumerUseCase implements UseCase<FriendsConsumerUseCase.Request, FriendsConsumerUseCase.Response> {

    public FriendsConsumerInterface FriendsConsumerEndpoint;

    public FriendsConsumerUseCase(FriendsConsumerInterface FriendsConsumerEndpoint) {
        this.FriendsConsumerEndpoint = FriendsConsumerEndpoint;
    }

    @Override
    public Response execute(Request request){
        List<BasicConsumer> basicConsumer = null;
        try{
            basicConsumer = this.FriendsConsumerEndpoint.get(request.friendList.phonesList ,request.friendList.userId);
        }catch(WrapperException e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        Response response = new Response(basicConsumer);
        return response;
    }

    public static class Request {
        public FriendList friendList;

        public Request(FriendList friendList) {
            this.friendList = friendList;
        }

    }

    public static class Response{
        /**
         * Holds the endpoint's list as returned, with no copy, filtering or null check.
         */
        public List<BasicConsumer> basicConsumerList;

        public Response(List<BasicConsumer> basicConsumerList){
            this.basicConsumerList = basicConsumerList;
        }
    }
}
