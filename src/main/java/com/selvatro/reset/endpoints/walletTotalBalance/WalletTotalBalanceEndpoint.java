/*
 * Fetches the wallet total balance through a Requester built from a RequestHandler, a Composer and
 * an Interpreter. get passes an empty VoidEntity to RequesterAction.apply. The nested
 * RequestComposer and ResponseInterpreter supply the two ends of that exchange: a JsonRequest on
 * me/balance with an empty JSON body, and the step that turns the Response into a TotalBalance.
 */
package com.selvatro.reset.endpoints.walletTotalBalance;

import com.selvatro.reset.entities.TotalBalance;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.ResponseParser;
import com.selvatro.reset.utils.SpyPrintln;
import com.selvatro.reset.utils.filters.ExceptionFilter;

import http.JsonRequest;
import http.Request;
import http.RequestHandler;
import http.Response;
import http.WrapperException;

import requester.Requester;
import requester.Composer;
import requester.Interpreter;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletTotalBalanceEndpoint implements WalletTotalBalanceInterface {
    public RequesterAction requesterAction;

    public WalletTotalBalanceEndpoint(RequesterAction requesterAction) {
        this.requesterAction = requesterAction;
    }

    @Override
    public TotalBalance get(VoidEntity args) throws WrapperException {
        // The incoming args are ignored and a fresh VoidEntity is passed instead, so a null
        // argument never reaches the requester.
        return this.requesterAction.apply(new VoidEntity());
    }

    public static class RequesterAction extends Requester<VoidEntity, TotalBalance> {
        public RequesterAction(RequestHandler requester, Composer<VoidEntity> requestComposer, Interpreter<TotalBalance> responseInterpreter) {
            super(requester, requestComposer, responseInterpreter);
        }
    }

    public static class ResponseInterpreter implements Interpreter<TotalBalance> {
        @Override
        public TotalBalance interpret(Response gadgetResponse) throws JSONException {
            SpyPrintln.systemOutPrintLN(gadgetResponse, "WalletTotalBalance");
            // The status check runs before parsing, so non-success responses go through
            // ExceptionFilter first; success codes skip the filter and go straight to parsing.
            if (!ResponseParser.ifSuccess(gadgetResponse.getStatusCode())) {
                ExceptionFilter.exceptionFilterForStatusCode(gadgetResponse);
            }
            return ResponseParser.totalBalanceParser(gadgetResponse);
        }
    }

    public static class RequestComposer implements Composer<VoidEntity> {
        @Override
        public Request compose(VoidEntity requestEntity) {
            JSONObject jsonObject = new JSONObject();
            // An empty JSONObject serializes to {}, so the request carries no parameters, and an
            // empty set is passed as the third argument.
            return new JsonRequest("me/balance", jsonObject.toString(), new HashSet());
        }
    }
}
