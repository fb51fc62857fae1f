/*
 * Loads a list of AccountTypeBank entries from an InstitutionsListInterface. get is called with no
 * arguments and its list becomes the Response, so the result does not vary with the request's
 * VoidEntity. A WrapperException is printed and rethrown inside a RuntimeException.
 */
package com.selvatro.reset.useCase.bank;

import com.selvatro.reset.endpoints.bank.InstitutionsListInterface;
import com.selvatro.reset.entities.AccountTypeBank;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

import java.util.List;

public class GetInstitutionsListUseCase implements UseCase<GetInstitutionsListUseCase.Request, GetInstitutionsListUseCase.Response>{
    public InstitutionsListInterface institutionsListInterface;
    public GetInstitutionsListUseCase(InstitutionsListInterface institutionsListInterface){
        this.institutionsListInterface= institutionsListInterface;
    }
    public static class Request{
        public VoidEntity voidEntity;
        public Request(VoidEntity voidEntity){
            this.voidEntity=voidEntity;
        }
    }
    public static class Response{
        public List<AccountTypeBank> accountTypeBankList;
        public Response(List<AccountTypeBank> accountTypeBankList){
            this.accountTypeBankList=accountTypeBankList;
        }
    }
    @Override
    public Response execute(Request request){
        try{
            // Nothing is read from request, so even a null request reaches get here without a
            // NullPointerException.
            return new Response(institutionsListInterface.get());
        }catch (WrapperException e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

}
