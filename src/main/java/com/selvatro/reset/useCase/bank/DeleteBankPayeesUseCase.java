/*
 * Deletes a payee through a DeletePayeeInterface. execute reads userId and id from the request's
 * DeletePayee, passes both to get, and wraps the returned VoidEntity in a Response. A
 * WrapperException is printed, then rethrown wrapped in a RuntimeException.
 */
package com.selvatro.reset.useCase.bank;

import com.selvatro.reset.endpoints.bank.DeletePayeeInterface;
import com.selvatro.reset.entities.DeletePayee;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class DeleteBankPayeesUseCase implements UseCase<DeleteBankPayeesUseCase.Request,DeleteBankPayeesUseCase.Response>  {
    public DeletePayeeInterface deletePayeeInterface;
    public DeleteBankPayeesUseCase(DeletePayeeInterface deletePayeeInterface){
        this.deletePayeeInterface=deletePayeeInterface;
    }
    public static class Request{
        public DeletePayee deletePayee;
        public Request(DeletePayee deletePayee){
            this.deletePayee=deletePayee;
        }
    }
    public static class Response{
        public VoidEntity voidEntity;
        public Response(VoidEntity voidEntity){this.voidEntity=voidEntity;}
    }

    @Override
    public Response execute(Request request) {
        try{
            // userId goes first and the payee id second. A null deletePayee throws
            // NullPointerException before get runs.
            return new Response( deletePayeeInterface.get(request.deletePayee.userId,request.deletePayee.id));
        }catch (WrapperException e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

}
