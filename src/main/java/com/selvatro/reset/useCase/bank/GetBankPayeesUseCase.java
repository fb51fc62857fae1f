/*
 * Fetches the payee list for one user. execute takes the inner userId value out of the request's
 * UserId wrapper, passes it to PayeesListInterface.get, and returns the resulting List<Payees>
 * inside a Response. A WrapperException is printed and rethrown as a RuntimeException.
 */
package com.selvatro.reset.useCase.bank;

import com.selvatro.reset.endpoints.bank.PayeesListInterface;
import com.selvatro.reset.entities.Payees;
import com.selvatro.reset.entities.UserId;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

import java.util.List;

public class GetBankPayeesUseCase implements UseCase<GetBankPayeesUseCase.Request, GetBankPayeesUseCase.Response>{
    public PayeesListInterface payeesListInterface;
    public GetBankPayeesUseCase(PayeesListInterface payeesListInterface){
        this.payeesListInterface= payeesListInterface;
    }
    public static class Request{
        public UserId userId;
        public Request(UserId userId){
            this.userId=userId;
        }
    }
    public static class Response{
        public List<Payees> payeesList;
        public Response(List<Payees> payeesList){
            this.payeesList=payeesList;
        }
    }
    @Override
    public Response execute(Request request){
        try{
            // request.userId must be non-null, or reading its userId field throws
            // NullPointerException before get is called. The list from get is stored exactly as
            // returned.
            return new Response(payeesListInterface.get(request.userId.userId));
        }catch (WrapperException e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

}
