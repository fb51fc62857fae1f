/*
 * Looks up a single bill: execute passes external_biller_id and contract from the Request's
 * BillParams to the injected endpoint and wraps the Bill it returns in a Response. Endpoint
 * failures become unchecked exceptions.
 */
package com.selvatro.reset.useCase.payServices;

import com.selvatro.reset.endpoints.payServices.GetBillInterface;
import com.selvatro.reset.entities.Bill;
import com.selvatro.reset.entities.BillParams;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

/**
* <p>
* GetBillUseCase used to make a request to the business logic
* and get information about a specified bill.
* </p>
*
*/
public class GetBillUseCase implements UseCase<GetBillUseCase.Request, GetBillUseCase.Response> {

    /**
     * Public and not final, so reassigning it changes where later execute calls go.
     */
    public GetBillInterface endpoint;

    public GetBillUseCase(final GetBillInterface endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public Response execute(final Request request) {

        Bill bill = null;

        try {
            // The bill is keyed by biller and contract, not by user; a null request or billParams
            // throws NullPointerException here.
            bill = endpoint.get(request.billParams.external_biller_id, request.billParams.contract);
        } catch (WrapperException exception) {
            // The checked WrapperException is printed and rethrown as the cause of a
            // RuntimeException.
            exception.printStackTrace();
            throw new RuntimeException(exception);
        }

        return new Response(bill);

    }

    /**
     * Request object
     */
    public static class Request {

        public BillParams billParams;

        public Request(BillParams billParams) {this.billParams = billParams;}

    }

    /**
     * Response object
     */
    public static class Response {

        public Bill bill;

        public Response(Bill bill){ this.bill = bill; }

    }
}
