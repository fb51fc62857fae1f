/*
 * Turns a top-up amount and an optional hashed card into a JSON request for
 * "consumers/online_topup", and reads the reply into a TopUpMobileTokenFromPasarela. get wraps its
 * arguments in a TopUpMobileWithCreditCard and passes it to the RequesterAction. That action is
 * built with a RequestComposer and a ResponseInterpreter: the composer builds the request and the
 * interpreter turns the response into the result.
 */
package com.selvatro.reset.endpoints.topUpMobile;

import com.selvatro.reset.entities.TopUpMobileTokenFromPasarela;
import com.selvatro.reset.entities.TopUpMobileWithCreditCard;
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

public class TopUpMobileWithCreditCardEndpoint implements TopUpMobileWithCreditCardInterface{
	
	/**
	 * Public and not final, so callers may replace the action after construction; the constructor
	 * stores whatever it receives without a null check.
	 */
	public RequesterAction requesterAction;
	
	public TopUpMobileWithCreditCardEndpoint(RequesterAction requesterAction){
        this.requesterAction = requesterAction;
    }
	
	@Override
	public com.selvatro.reset.entities.TopUpMobileTokenFromPasarela get(Double amount, String hashedCard) throws WrapperException{
		return requesterAction.apply(new TopUpMobileWithCreditCard(amount, hashedCard));
	}
 
	public static class RequestComposer implements Composer<TopUpMobileWithCreditCard> {
	
		@Override
		public Request compose(TopUpMobileWithCreditCard topUpMobileWithCreditCard)
				throws JSONException {
        	JSONObject jsonObject = new JSONObject();
        	jsonObject.put("amount", topUpMobileWithCreditCard.amount);
        	// hashed_card is sent only when a card is given; with a null card the body holds only
        	// the amount key.
        	if (topUpMobileWithCreditCard.hashedCard != null) jsonObject.put("hashed_card", topUpMobileWithCreditCard.hashedCard);
			return new JsonRequest(
                   "consumers/online_topup",
                   jsonObject.toString(),
                   (new HashSet<>()));
		}
	}
	
	public static class ResponseInterpreter implements Interpreter<com.selvatro.reset.entities.TopUpMobileTokenFromPasarela> {

		@Override
		public TopUpMobileTokenFromPasarela interpret(Response response)
				throws JSONException{
	
	        // Runs on every response before the status check, so failed calls pass through it too.
	        SpyPrintln.systemOutPrintLN(response, "TopUpMobileWithCreditCard");
	
	        // A non-success status goes to ExceptionFilter with this endpoint's label; whenever
	        // that call returns, topUptokenParser still runs on the same response.
	        if (!(ResponseParser.ifSuccess(response.getStatusCode())))
            	ExceptionFilter.exceptionFilterForStatusCode(response, "TopUpMobileWithCreditCard");


            return ResponseParser.topUptokenParser(response);
		}
		
	}
	
	public static class RequesterAction extends Requester<TopUpMobileWithCreditCard, com.selvatro.reset.entities.TopUpMobileTokenFromPasarela> {
		public RequesterAction(RequestHandler config,
			Composer<TopUpMobileWithCreditCard> requestComposer,
			Interpreter<com.selvatro.reset.entities.TopUpMobileTokenFromPasarela> responseInterpreter) {

			super(config, requestComposer, responseInterpreter);
		}
	}
	
	

}
