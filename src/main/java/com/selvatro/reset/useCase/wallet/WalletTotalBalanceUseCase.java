/*
 * Fetches the wallet's total balance. execute forwards the request's VoidEntity unchanged to the
 * injected endpoint and wraps the TotalBalance it returns in a Response. A WrapperException from
 * the endpoint is printed and rethrown as a RuntimeException, keeping the original as its cause.
 */
package com.selvatro.reset.useCase.wallet;

import com.selvatro.reset.endpoints.walletTotalBalance.WalletTotalBalanceInterface;
import com.selvatro.reset.entities.TotalBalance;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class WalletTotalBalanceUseCase implements UseCase<WalletTotalBalanceUseCase.Request,WalletTotalBalanceUseCase.Response>{
    public WalletTotalBalanceInterface walletTotalBalanceEndpoint;

    public WalletTotalBalanceUseCase(WalletTotalBalanceInterface walletTotalBalanceEndpoint) {
        this.walletTotalBalanceEndpoint = walletTotalBalanceEndpoint;
    }

    @Override
    public Response execute(Request request) {
        TotalBalance response;
        try {
             // The VoidEntity is passed as is, with no null check, so how a null value is handled
             // depends on the endpoint.
             response = walletTotalBalanceEndpoint.get(request.voidEntity);
        } catch (WrapperException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        return new Response(response);
    }

    public static class Request{
        public VoidEntity voidEntity;

        public Request(VoidEntity voidEntity) {
            this.voidEntity = voidEntity;
        }
    }
    public static class Response{
        public TotalBalance totalBalance;

        public Response(TotalBalance totalBalance) {
            this.totalBalance = totalBalance;
        }
    }
}
