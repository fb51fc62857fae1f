/*
 * Deletes a saved bill of a customer: execute reads userId and contractId from the Request's
 * DeleteBill entity, calls the injected endpoint with them, and wraps the returned VoidEntity in a
 * Response. Endpoint failures become unchecked exceptions.
 */
package com.selvatro.reset.useCase.payServices;

import com.selvatro.reset.endpoints.payServices.DeleteBillInterface;
import com.selvatro.reset.entities.DeleteBill;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

/**
*<p>
* DeleteBillUseCase used to make a request to the business logic
* and delete saved bill of specified customer.
* </p>
*
*/
public class DeleteBillUseCase implements UseCase<DeleteBillUseCase.Request, DeleteBillUseCase.Response> {

    /**
     * Public and not final, so reassigning it changes where later execute calls go.
     */
    public DeleteBillInterface endpoint;

    public DeleteBillUseCase(final DeleteBillInterface endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public Response execute(final Request request) {

        VoidEntity voidEntity = null;

        try {
            // The contract is identified by contractId together with userId; a null request or
            // deleteBill throws NullPointerException here.
            voidEntity = endpoint.get(request.deleteBill.userId, request.deleteBill.contractId);
        } catch (WrapperException exception) {
            // The checked WrapperException is printed and rethrown as the cause of a
            // RuntimeException.
            exception.printStackTrace();
            throw new RuntimeException(exception);
        }

        return new Response(voidEntity);

    }

    /**
     * Request object
     */
    public static class Request {

        public DeleteBill deleteBill;

        public Request(DeleteBill deleteBill){ this.deleteBill = deleteBill; }
    }

    /**
     * Response object
     */
    public static class Response {

        public VoidEntity voidEntity;

        public Response(VoidEntity voidEntity){ this.voidEntity = voidEntity; }
    }
}
