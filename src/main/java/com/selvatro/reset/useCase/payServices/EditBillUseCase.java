/*
 * Renames a saved bill: execute passes userId, contractId and the new alias from the Request's
 * EditBill entity to the injected endpoint and wraps the returned VoidEntity in a Response.
 * Endpoint failures become unchecked exceptions.
 */
package com.selvatro.reset.useCase.payServices;

import com.selvatro.reset.endpoints.payServices.EditBillInterface;
import com.selvatro.reset.entities.EditBill;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

/**
*<p>
* EditBillUseCase Used to make a request to the business logic
* and modify specified bill.
* </p>
*
*/
public class EditBillUseCase implements UseCase<EditBillUseCase.Request, EditBillUseCase.Response> {

    /**
     * Public and not final, so reassigning it changes where later execute calls go.
     */
    public EditBillInterface endpoint;

    public EditBillUseCase(final EditBillInterface endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public Response execute(final Request request) {

        VoidEntity voidEntity = null;

        try {
            // Arguments are positional: userId, contractId, alias; a null request or editBill
            // throws NullPointerException before the call.
            voidEntity = endpoint.get(request.editBill.userId, request.editBill.contractId, request.editBill.alias);
        } catch (WrapperException exception) {
            // The checked WrapperException is printed and rethrown wrapped in a RuntimeException.
            exception.printStackTrace();
            throw new RuntimeException(exception);
        }

        return new Response(voidEntity);

    }

    /**
     * Request object
     */
    public static class Request {

        public EditBill editBill;

        public Request(EditBill editBill) { this.editBill = editBill; }
    }

    /**
     * Response Object
     */
    public static class Response {

        public VoidEntity voidEntity;

        public Response(VoidEntity voidEntity) { this.voidEntity = voidEntity; }
    }
}
