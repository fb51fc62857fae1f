/*
 * Looks up a user's bank account details. execute passes the inner userId field of the request's
 * UserId to the injected endpoint and wraps the BankInfo it returns in a Response. A
 * WrapperException is printed and rethrown as a RuntimeException that carries it as the cause.
 */
package com.selvatro.reset.useCase.transfers;

import com.selvatro.reset.endpoints.transfers.GetAccountBankNumberInterface;
import com.selvatro.reset.entities.BankInfo;
import com.selvatro.reset.entities.UserId;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class GetAccountBankNumberUseCase implements UseCase<GetAccountBankNumberUseCase.Request, GetAccountBankNumberUseCase.Response> {
    public GetAccountBankNumberInterface getAccountBankNumberEndpoint;

    public GetAccountBankNumberUseCase(GetAccountBankNumberInterface getAccountBankNumberEndpoint) {
        this.getAccountBankNumberEndpoint = getAccountBankNumberEndpoint;
    }

    @Override
    public Response execute(Request request) {
        BankInfo response;
        try {
            // Two levels are unwrapped here: request.userId and then its own userId field. A null
            // request or a null UserId throws NullPointerException.
            response = getAccountBankNumberEndpoint.get(request.userId.userId);
        } catch (WrapperException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        return new Response(response);
    }



    public static class Request{
        public UserId userId;

        public Request(UserId userId) {
            this.userId = userId;
        }
    }
    public static class Response{
       public BankInfo bankInfo;

        public Response(BankInfo bankInfo) {
            this.bankInfo = bankInfo;
        }
    }
}
