/*
 * Sends a peer-to-peer transfer to "consumers/p2p_transfer" and returns an empty VoidEntity once
 * the reply has been checked. get packs phone, amount, consumer id and description into a
 * TransferSend for the RequesterAction. Its RequestComposer writes the JSON body, and its
 * ResponseInterpreter checks the status. No data is read from a successful reply.
 */
package com.selvatro.reset.endpoints.transfers;

import com.selvatro.reset.entities.Amount;
import com.selvatro.reset.entities.TransferSend;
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

public class ConsumerSendMoneyEndpoint implements ConsumerSendMoneyInterface{
	
	public RequesterAction requesterAction;
	
	public ConsumerSendMoneyEndpoint(RequesterAction requesterAction){
        this.requesterAction = requesterAction;
    }
	
	@Override
	public VoidEntity get(String phone, Amount amount, String consumerId, String description) throws WrapperException{

		// Any of the three strings may be null, and compose drops null ones from the body; amount
		// must not be null.
		return requesterAction.apply(new TransferSend(phone, amount, consumerId, description));
	}
 
	public static class RequestComposer implements Composer<TransferSend> {
	
		@Override
		public Request compose(TransferSend transferSend)
				throws JSONException {
        	JSONObject jsonObject = new JSONObject();
        	// Dereferences transferSend.amount, so a null Amount fails here with a
        	// NullPointerException before any request is built.
        	jsonObject.put("amount", transferSend.amount.amount);
			// The phone and the consumer id are each optional and independent: both, one or
			// neither may be sent, and nothing here requires either.
			if (transferSend.phone != null) jsonObject.put("recipient_phone", transferSend.phone);
			if (transferSend.consumerId != null) jsonObject.put("recipient_consumer_id", transferSend.consumerId);
			if (transferSend.description != null) jsonObject.put("description", transferSend.description);
			return new JsonRequest(
                   "consumers/p2p_transfer",
                   jsonObject.toString(),
                   (new HashSet<>()));
		}
	}
	
	public static class ResponseInterpreter implements Interpreter<VoidEntity> {

		@Override
		public VoidEntity interpret(Response response)
				throws JSONException{
	
	        SpyPrintln.systemOutPrintLN(response, "ConsumerSendMoney");
	
	        // Unlike the top-up interpreter, this one passes only the response to ExceptionFilter,
	        // with no endpoint label.
	        if (!(ResponseParser.ifSuccess(response.getStatusCode())))
            	ExceptionFilter.exceptionFilterForStatusCode(response);

	        // The body of a successful reply is never parsed; a new VoidEntity only signals
	        // completion.
	        return new VoidEntity();
		}
		
	}
	
	public static class RequesterAction extends Requester<TransferSend, VoidEntity> {
		public RequesterAction(RequestHandler config,
			Composer<TransferSend> requestComposer,
			Interpreter<VoidEntity> responseInterpreter) {

			super(config, requestComposer, responseInterpreter);
		}
	}
	
	

}
