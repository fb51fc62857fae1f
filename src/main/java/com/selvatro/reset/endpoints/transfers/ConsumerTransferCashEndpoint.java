/*
 * Requests a cash withdrawal through "consumers/withdrawal" with only an amount, and reports
 * completion with a VoidEntity. get wraps the Amount in a TransferCash and hands it to the
 * RequesterAction. Its RequestComposer builds the one-field JSON body, and its ResponseInterpreter
 * checks the status without reading the reply.
 */
package com.selvatro.reset.endpoints.transfers;

import com.selvatro.reset.entities.Amount;
import com.selvatro.reset.entities.TransferCash;
import com.selvatro.reset.entities.VoidEntity;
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

public class ConsumerTransferCashEndpoint implements ConsumerTransferCashInterface{
	
	public RequesterAction requesterAction;
	
	public ConsumerTransferCashEndpoint(RequesterAction requesterAction){
        this.requesterAction = requesterAction;
    }
	
	@Override
	public VoidEntity get(Amount amount) throws WrapperException{
		return requesterAction.apply(new TransferCash(amount));
	}
 
	public static class RequestComposer implements Composer<TransferCash> {
	
		@Override
		public Request compose(TransferCash transferCash)
				throws JSONException {
        	JSONObject jsonObject = new JSONObject();
        	// The body has a single key, taken from the inner amount field; a null Amount fails
        	// here with a NullPointerException.
        	jsonObject.put("amount", transferCash.amount.amount);
			return new JsonRequest(
                   "consumers/withdrawal",
                   jsonObject.toString(),
                   (new HashSet<>()));
		}
	}
	
	public static class ResponseInterpreter implements Interpreter<VoidEntity> {

		@Override
		public VoidEntity interpret(Response response)
				throws JSONException{
	
	        // Called for every response, before the status is checked.
	        SpyPrintln.systemOutPrintLN(response, "ConsumerTransferCash");
	
	        // A non-success status goes to ExceptionFilter without a label; on success a new
	        // VoidEntity is returned and the body is ignored.
	        if (!(ResponseParser.ifSuccess(response.getStatusCode())))
            	ExceptionFilter.exceptionFilterForStatusCode(response);

	        return new VoidEntity();
		}
		
	}
	
	public static class RequesterAction extends Requester<TransferCash, VoidEntity> {
		public RequesterAction(RequestHandler config,
			Composer<TransferCash> requestComposer,
			Interpreter<VoidEntity> responseInterpreter) {

			super(config, requestComposer, responseInterpreter);
		}
	}
	
	

}
