/*
 * Looks up bank information for a user: it builds a request whose path carries the user id and
 * parses the reply into BankInfo. get wraps the id in a UserId for the RequesterAction. Its
 * RequestComposer builds the path and an empty JSON body, and its ResponseInterpreter checks the
 * status before calling bankInfoParser.
 */
package com.selvatro.reset.endpoints.transfers;

import com.selvatro.reset.entities.BankInfo;
import com.selvatro.reset.entities.UserId;
import com.selvatro.reset.utils.ResponseParser;
import com.selvatro.reset.utils.SpyPrintln;
import com.selvatro.reset.utils.filters.ExceptionFilter;

import http.RequestHandler;
import http.JsonRequest;
import http.Request;
import http.Response;
import http.WrapperException;

import requester.Composer;
import requester.Interpreter;
import requester.Requester;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAccountBankNumberEndpoint implements GetAccountBankNumberInterface {
	
	public RequesterAction requesterAction;
	
	public GetAccountBankNumberEndpoint(RequesterAction requesterAction){
        this.requesterAction = requesterAction;
    }
	
	@Override
	public BankInfo get(String userId) throws WrapperException {
		return requesterAction.apply(new UserId(userId));
	}
 
	public static class RequestComposer implements Composer<UserId> {
	
		@Override
		public Request compose(UserId userId) {
        	JSONObject jsonObject = new JSONObject();
			// The id is appended to "consumer/" as given, so "42" yields "consumer/42" and a null
			// id yields "consumer/null"; the body is the empty object "{}".
			return new JsonRequest("consumer/" + userId.userId,
                   jsonObject.toString(),
                   (new HashSet<>()));
		}
	}
	
	public static class ResponseInterpreter implements Interpreter<BankInfo> {

		@Override
		public BankInfo interpret(Response response)
				throws JSONException{
	
	        SpyPrintln.systemOutPrintLN(response, "GetAccountBankNumber");
	
	        // A failed status goes to ExceptionFilter labelled "GetAccountBankNumber" before
	        // bankInfoParser runs.
	        if (!(ResponseParser.ifSuccess(response.getStatusCode())))
            	ExceptionFilter.exceptionFilterForStatusCode(response, "GetAccountBankNumber");


			return ResponseParser.bankInfoParser(response);
		}
		
	}
	
	public static class RequesterAction extends Requester<UserId, BankInfo> {
		public RequesterAction(RequestHandler config,
			Composer<UserId> requestComposer,
			Interpreter<BankInfo> responseInterpreter) {

			super(config, requestComposer, responseInterpreter);
		}
	}
	
}
