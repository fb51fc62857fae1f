/*
 * Asks a ValidateCreditCardInterface to validate a card. execute passes userId, credit_card_id and
 * amount from the request's ValidateCreditCard to get, and wraps the returned VoidEntity in a
 * Response. A WrapperException is printed and rethrown as a RuntimeException that keeps it as
 * cause.
 */
package com.selvatro.reset.useCase.creditCards;

import com.selvatro.reset.endpoints.creditCards.ValidateCreditCardInterface;
import com.selvatro.reset.entities.ValidateCreditCard;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class ValidateCreditCardUseCase    implements UseCase<ValidateCreditCardUseCase.Request, ValidateCreditCardUseCase.Response>{
    public ValidateCreditCardInterface validateCreditCardInterface;
    public ValidateCreditCardUseCase(ValidateCreditCardInterface validateCreditCardInterface){
        this.validateCreditCardInterface= validateCreditCardInterface;
    }
    public static class Request{
        public ValidateCreditCard validateCreditCard;
        public Request(ValidateCreditCard validateCreditCard){
            this.validateCreditCard=validateCreditCard;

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
            // The arguments follow get's positional order. An exception other than
            // WrapperException leaves execute as it is, without being printed or wrapped.
            return new Response(validateCreditCardInterface.get(request.validateCreditCard.userId, request.validateCreditCard.credit_card_id, request.validateCreditCard.amount));

        }catch (WrapperException e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
