/*
 * Wraps one BankTransferInterface call as a use case. execute takes the payer id, amount and
 * description from the request's BankTransfer, passes them to get, and wraps the returned
 * BankTransferReference in a Response. A WrapperException from get is printed and then rethrown as
 * an unchecked RuntimeException that carries it as cause.
 */
package com.selvatro.reset.useCase.bank;

import com.selvatro.reset.endpoints.bank.BankTransferInterface;
import com.selvatro.reset.entities.BankTransfer;
import com.selvatro.reset.entities.BankTransferReference;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class CreateBankTransferUseCase implements UseCase<CreateBankTransferUseCase.Request, CreateBankTransferUseCase.Response> {
    public BankTransferInterface bankTransferInterface;

    public CreateBankTransferUseCase(BankTransferInterface bankTransferInterface) {
        this.bankTransferInterface= bankTransferInterface;
    }
    public static class Request{
        public BankTransfer bankTransfer;
        public Request(BankTransfer bankTransfer){
            this.bankTransfer=bankTransfer;
        }
    }
    public static class Response{
        public BankTransferReference bankTransferReference;
        public Response(BankTransferReference bankTransferReference){
            this.bankTransferReference=bankTransferReference;
        }
    }
    @Override
    public Response execute(Request request) {
        try{
            // The three values are passed by position, so their order must match get's parameters.
            // A null request or bankTransfer throws NullPointerException here, before get is
            // reached.
            return new Response(bankTransferInterface.get(request.bankTransfer.payerId, request.bankTransfer.amount,request.bankTransfer.description));
        }catch (WrapperException e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
