/*
 * Edits a payee through an EditPayeesInterface. execute spreads the fields of the request's
 * EditPayees into get and wraps the returned VoidEntity in a Response. The field list matches
 * payee creation except for the payee id, which follows userId. A WrapperException is printed and
 * rethrown as a RuntimeException.
 */
package com.selvatro.reset.useCase.bank;

import com.selvatro.reset.endpoints.bank.EditPayeesInterface;
import com.selvatro.reset.entities.EditPayees;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class EditBankPayeesUseCase  implements UseCase<EditBankPayeesUseCase.Request, EditBankPayeesUseCase.Response>{
    public EditPayeesInterface editPayeesInterface;
    public  EditBankPayeesUseCase(EditPayeesInterface editPayeesInterface){
        this.editPayeesInterface=editPayeesInterface;
    }
    public  static class Request{
        public EditPayees editPayees;
        public Request(EditPayees editPayees){
            this.editPayees=editPayees;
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
            // Ten arguments are passed by position, with id second after userId. The order must
            // match get's parameters exactly, because swapping same-typed fields here would
            // compile without any error.
            return new Response(editPayeesInterface.get(request.editPayees.userId,request.editPayees.id,request.editPayees.name,request.editPayees.surname,request.editPayees.document_id,request.editPayees.email,request.editPayees.account_number,request.editPayees.institution_code,request.editPayees.account_type,request.editPayees.identity_document_type));
        }catch (WrapperException e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
