/*
 * Sends an amount to a consumer endpoint chosen at call time by the transfer type, and parses the
 * reply into an OrderTopUp. get packs the type and the amount into a TransferBank for the
 * RequesterAction. Its RequestComposer builds the path and the body. Its ResponseInterpreter
 * checks the status before handing the response to consumerTopupParser.
 */
package com.selvatro.reset.endpoints.transfers;

import com.selvatro.reset.entities.Amount;
import com.selvatro.reset.entities.OrderTopUp;
import com.selvatro.reset.entities.TransferBank;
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

public class ConsumerTransferEndpoint implements ConsumerTransferInterface{
	
	public RequesterAction requesterAction;
	
	public ConsumerTransferEndpoint(RequesterAction requesterAction){
        this.requesterAction = requesterAction;
    }
	
	@Override
	public OrderTopUp get(String transferType, Amount amount) throws WrapperException{

		// transferType is passed through unchanged, so it must be the exact path segment the
		// server expects. For example, "abc" yields "consumers/abc", and by string concatenation a
		// null type yields "consumers/null".
		return requesterAction.apply(new TransferBank(transferType,amount));
	}
 
	public static class RequestComposer implements Composer<TransferBank> {
	
		@Override
		public Request compose(TransferBank transferBank)
				throws JSONException {
        	JSONObject jsonObject = new JSONObject();
        	// Only the amount goes in the body, and the type appears only in the path; a null
        	// Amount fails here with a NullPointerException.
        	jsonObject.put("amount", transferBank.amount.amount);
			// The transfer type selects the endpoint path
			return new JsonRequest(
                   "consumers/" + transferBank.transferType,
                   jsonObject.toString(),
                   (new HashSet<>()));
		}
	}
	
	public static class ResponseInterpreter implements Interpreter<OrderTopUp> {

		@Override
		public OrderTopUp interpret(Response response)
				throws JSONException{
	
	        SpyPrintln.systemOutPrintLN(response, "ConsumerTransfer");
	
	        // A non-success status goes to ExceptionFilter labelled "ConsumerTransfer";
	        // consumerTopupParser runs afterwards whenever that call returns.
	        if (!(ResponseParser.ifSuccess(response.getStatusCode())))
            	ExceptionFilter.exceptionFilterForStatusCode(response, "ConsumerTransfer");


			return ResponseParser.consumerTopupParser(response);
		}
		
	}
	
	public static class RequesterAction extends Requester<TransferBank, OrderTopUp> {
		public RequesterAction(RequestHandler config,
			Composer<TransferBank> requestComposer,
			Interpreter<OrderTopUp> responseInterpreter) {

			super(config, requestComposer, responseInterpreter);
		}
	}
	
	

}
