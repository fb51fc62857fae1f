/*
 * Deletes a stored credit card. execute takes only cardId from the request's CreditCardDelete,
 * passes it to CreditCardDeleteInterface.get, and wraps the returned VoidEntity in a Response. A
 * WrapperException is printed and rethrown inside a RuntimeException, so callers deal only with
 * unchecked exceptions.
 */
package com.selvatro.reset.useCase.creditCards;

import com.selvatro.reset.endpoints.creditCards.CreditCardDeleteInterface;
import com.selvatro.reset.entities.CreditCardDelete;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class CreditCardDeleteUseCase implements UseCase<CreditCardDeleteUseCase.Request, CreditCardDeleteUseCase.Response>{
    public CreditCardDeleteInterface creditCardDeleteInterface;
    public CreditCardDeleteUseCase(CreditCardDeleteInterface creditCardDeleteInterface){
        this.creditCardDeleteInterface= creditCardDeleteInterface;
    }
    public static class Request{
        public CreditCardDelete creditCardDelete;
        public Request(CreditCardDelete creditCardDelete){
            this.creditCardDelete=creditCardDelete;

        }
    }
    public static class Response{
        public VoidEntity voidEntity;

        public Response(VoidEntity voidEntity){
            this.voidEntity=voidEntity;

        }
    }
    @Override
    public Response execute(Request request){
        try{
            // cardId is the single value forwarded. A null creditCardDelete throws
            // NullPointerException here, before get runs.
            return new Response(creditCardDeleteInterface.get(request.creditCardDelete.cardId));

        }catch (WrapperException e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
