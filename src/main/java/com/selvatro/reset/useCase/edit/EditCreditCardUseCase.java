/*
 * Forwards a credit card edit to an endpoint. execute reads the card id and alias from the
 * request's EditCreditCard, makes one endpoint call, and wraps the returned VoidEntity in a
 * Response. Endpoint failures reach the caller as a RuntimeException wrapping the
 * WrapperException, after its stack trace is printed.
 */
package com.selvatro.reset.useCase.edit;

import com.selvatro.reset.endpoints.edit.EditCreditCardInterface;
import com.selvatro.reset.entities.EditCreditCard;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class EditCreditCardUseCase implements UseCase<EditCreditCardUseCase.Request, EditCreditCardUseCase.Response> {

    public EditCreditCardInterface EditCreditCardEndpoint;

    public EditCreditCardUseCase(EditCreditCardInterface EditCreditCardEndpoint) {
        this.EditCreditCardEndpoint = EditCreditCardEndpoint;
    }

    @Override
    public Response execute(Request request){
        VoidEntity voidEntity = null;
        try{
            // The card id goes first and the alias second. A null editCreditCard fails with
            // NullPointerException before the endpoint is reached.
            voidEntity = this.EditCreditCardEndpoint.get(request.editCreditCard.cardId ,request.editCreditCard.alias);
        }catch(WrapperException e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        Response response = new Response(voidEntity);
        return response;
    }

    public static class Request {
        public EditCreditCard editCreditCard;

        public Request(EditCreditCard editCreditCard) {
            this.editCreditCard = editCreditCard;
        }

    }

    public static class Response{
        public VoidEntity voidEntity;

        public Response(VoidEntity voidEntity){
            this.voidEntity = voidEntity;
        }
    }
}
