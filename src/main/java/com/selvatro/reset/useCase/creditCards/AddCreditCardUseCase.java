/*
 * Adds a credit card. execute passes userId, lang and walletId from the request's AddCreditCard to
 * an AddCreditCardInterface, then wraps the AddCreditCardFromPasarela that get returns in a
 * Response. A WrapperException is printed and rethrown as a RuntimeException holding it as cause.
 */
package com.selvatro.reset.useCase.creditCards;

import com.selvatro.reset.endpoints.creditCards.AddCreditCardInterface;
import com.selvatro.reset.entities.AddCreditCard;
import com.selvatro.reset.entities.AddCreditCardFromPasarela;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class AddCreditCardUseCase implements UseCase<AddCreditCardUseCase.Request, AddCreditCardUseCase.Response>{
    public AddCreditCardInterface addCreditCardInterface;
    public AddCreditCardUseCase(AddCreditCardInterface addCreditCardInterface){
        this.addCreditCardInterface= addCreditCardInterface;
    }
    public static class Request{
        public AddCreditCard addCreditCard;
        public Request(AddCreditCard addCreditCard){
            this.addCreditCard=addCreditCard;

        }
    }
    public static class Response{
        public AddCreditCardFromPasarela addCreditCardFromPasarela;
        public Response(AddCreditCardFromPasarela addCreditCardFromPasarela){
            this.addCreditCardFromPasarela=addCreditCardFromPasarela;
        }
    }
    @Override
    public Response execute(Request request){
        try{
            // The three values are passed by position, in the order get declares them. A null
            // addCreditCard throws NullPointerException before the call.
            return new Response(addCreditCardInterface.get(request.addCreditCard.userId, request.addCreditCard.lang, request.addCreditCard.walletId));

        }catch (WrapperException e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
