/*
 * Adapts a PayeesInterface call to the UseCase contract. The request carries a NewPayees record,
 * and execute spreads its nine fields into get. The VoidEntity that get returns is wrapped in the
 * Response. A WrapperException is printed and rethrown as a RuntimeException, so callers never
 * handle a checked exception.
 */
package com.selvatro.reset.useCase.bank;

import com.selvatro.reset.endpoints.bank.PayeesInterface;
import com.selvatro.reset.entities.NewPayees;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class CreateNewBankPayeesUseCase implements UseCase<CreateNewBankPayeesUseCase.Request, CreateNewBankPayeesUseCase.Response> {
    public PayeesInterface newPayeesInterface;
    public CreateNewBankPayeesUseCase(PayeesInterface newPayeesInterface){
        this.newPayeesInterface= newPayeesInterface;
    }
    public static class Request{
        public NewPayees newPayees;
        public Request(NewPayees newPayees){
            this.newPayees=newPayees;
        }
    }
    public static class Response{
        public VoidEntity voidEntity;
        public Response(VoidEntity voidEntity){
            this.voidEntity=voidEntity;
        }
    }
    @Override
    public Response execute(Request request) {
        try{
            // Arguments go in get's positional order, from userId through identity_document_type.
            // Reordering two fields of the same type would still compile but would send each value
            // to the wrong parameter.
            return new Response(newPayeesInterface.get(request.newPayees.userId,request.newPayees.name,request.newPayees.surname,request.newPayees.document_id,request.newPayees.email,request.newPayees.account_number,request.newPayees.institution_code,request.newPayees.account_type,request.newPayees.identity_document_type));
        }catch (WrapperException e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
