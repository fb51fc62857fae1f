/*
 * Looks up consumer profiles from a list of phone numbers and a user id. get wraps both values in
 * a FriendList and hands it to the injected RequesterAction. RequestComposer turns a FriendList
 * into a JSON request for "consumers/profiles". ResponseInterpreter checks the reply's status and
 * parses it into a list of BasicConsumer.
 */
package com.selvatro.reset.endpoints.friends;

import com.selvatro.reset.entities.BasicConsumer;
import com.selvatro.reset.entities.FriendList;
import com.selvatro.reset.utils.ResponseParser;
import com.selvatro.reset.utils.SpyPrintln;
import com.selvatro.reset.utils.filters.ExceptionFilter;

import http.Request;
import http.RequestHandler;
import http.Response;
import http.JsonRequest;
import http.WrapperException;

import requester.Requester;
import requester.Composer;
import requester.Interpreter;

import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendsConsumerEndpoint implements FriendsConsumerInterface {
    /**
     * Every get call goes through this requester. It is set in the constructor, but it is public,
     * so other code can replace it afterwards.
     */
    public RequesterAction requesterAction;

    public FriendsConsumerEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public List<BasicConsumer> get(
        List<String> phonesList,
        String userId
    ) throws WrapperException {
        FriendList friendList = new FriendList(
            phonesList,
            userId
        );
        // get adds no handling of its own, so whatever apply returns or throws reaches the caller
        // directly.
        return requesterAction.apply(
            friendList
        );
    }

    /**
     * Binds the generic Requester to FriendList input and List<BasicConsumer> output. It only
     * forwards its three parts to the superclass.
     */
    public static class RequesterAction extends Requester<FriendList, List<BasicConsumer>> {
        public RequesterAction(
                RequestHandler requester,
                Composer<FriendList> requestComposer,
                Interpreter<List<BasicConsumer>> responseInterpreter
        ) {
            super(requester, requestComposer, responseInterpreter);
        }
    }

    public static class RequestComposer implements Composer<FriendList> {
        @Override
        public Request compose(FriendList friend) throws JSONException {
            JSONObject JsonObject = new JSONObject();

            JSONArray  JsonArray = new JSONArray(friend.phonesList);
            // Each key is written only when its value is non-null. A FriendList with only a userId
            // yields {"consumer_id": ...}, and one with both values null yields "{}".
            if(friend.phonesList != null){
               JsonObject.put("phones", JsonArray);
            }
            if(friend.userId != null){
                JsonObject.put("consumer_id", friend.userId);
            }
            return new JsonRequest(
                    "consumers/profiles",
                    JsonObject.toString(),
                    new HashSet<>()
            );
        }
    }

    public static class ResponseInterpreter implements Interpreter<List<BasicConsumer>> {

        @Override
        public List<BasicConsumer> interpret(Response response) throws JSONException {
            SpyPrintln.systemOutPrintLN(response, "FriendsConsumer");
            // A status code that ResponseParser.ifSuccess rejects goes to ExceptionFilter before
            // any parsing. The list parser below runs whenever that call returns.
            if (!ResponseParser.ifSuccess(response.getStatusCode())) {
                ExceptionFilter.exceptionFilterForStatusCode(response);
            }
            return ResponseParser.friendConsumerListFilterParser(
                    response
            );
        }
    }
}
