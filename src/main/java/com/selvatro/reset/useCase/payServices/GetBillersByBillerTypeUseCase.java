/*
 * Lists the billers of one biller type: execute passes the biller_id field of the Request's
 * BillerId to the injected endpoint and wraps the returned list of Biller in a Response. Endpoint
 * failures become unchecked exceptions.
 */
package com.selvatro.reset.useCase.payServices;

import com.selvatro.reset.endpoints.payServices.GetBillersByBillerTypeInterface;
import com.selvatro.reset.entities.Biller;
import com.selvatro.reset.entities.BillerId;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

import java.util.List;

/**
*<p>
* GetBillersByBillerTypeUseCase used to make a request to the business logic
* and get a list of billers of the specified biller type.
*</p>
*
*/
public class GetBillersByBillerTypeUseCase implements UseCase<GetBillersByBillerTypeUseCase.Request, GetBillersByBillerTypeUseCase.Response> {

    /**
     * Public and not final, so reassigning it changes where later execute calls go.
     */
    public GetBillersByBillerTypeInterface endpoint;

    public GetBillersByBillerTypeUseCase(final GetBillersByBillerTypeInterface endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public Response execute(final Request request) {

        List<Biller> billers = null;

        try {
            // The biller_id value is sent as the type filter, so the BillerId here carries a type
            // key rather than a single biller; a null request or billerId throws
            // NullPointerException.
            billers = endpoint.get(request.billerId.biller_id);
        } catch (WrapperException exception) {
            // The checked WrapperException is printed and rethrown wrapped in a RuntimeException.
            exception.printStackTrace();
            throw new RuntimeException(exception);
        }

        return new Response(billers);

    }

    /**
     * Request object
     */
    public static class Request {

        public BillerId billerId;

        public Request(BillerId billerId) { this.billerId = billerId; }
    }

    /**
     * Response object
     */
    public static class Response {

        public List<Biller> billers;

        public Response(List<Biller> billers) { this.billers = billers; }
    }
}
