/*
 * Loads the list of CreditCardInfo entries from a CreditCardGetListInterface. get takes no
 * arguments and its list becomes the Response, so the request's VoidEntity has no effect on the
 * result. A WrapperException is printed and rethrown as a RuntimeException.
 */
package com.selvatro.reset.useCase.creditCards;

import com.selvatro.reset.endpoints.creditCards.CreditCardGetListInterface;
import com.selvatro.reset.entities.CreditCardInfo;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

import java.util.List;

public class CreditCardGetListUseCase implements UseCase<CreditCardGetListUseCase.Request, CreditCardGetListUseCase.Response>{
    public CreditCardGetListInterface creditCardGetListInterface;
    public CreditCardGetListUseCase(CreditCardGetListInterface creditCardGetListInterface){
        this.creditCardGetListInterface= creditCardGetListInterface;
    }
    public static class Request{
        public VoidEntity voidEntity;
        public Request(VoidEntity voidEntity){
            this.voidEntity=voidEntity;
        }
    }
    public static class Response{
        public List<CreditCardInfo> creditCardInfoList;
        public Response(List<CreditCardInfo> creditCardInfoList){
            this.creditCardInfoList=creditCardInfoList;
        }
    }
    @Override
    public Response execute(Request request){
        try{
            // request is never dereferenced, so a null request still reaches get. The list is
            // stored exactly as get returns it.
            return new Response(creditCardGetListInterface.get());
        }catch (WrapperException e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
