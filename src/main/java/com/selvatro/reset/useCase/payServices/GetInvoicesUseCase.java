package com.selvatro.reset.useCase.payServices;

import com.selvatro.reset.endpoints.payServices.GetInvoicesInterface;
import com.selvatro.reset.entities.Invoice;
import com.selvatro.reset.entities.UserId;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

import java.util.List;

/**
*<p>
* GetInvoicesUseCase used to make a request to the business logic
* and get a list of invoices of a specified user.
*</p>
*
* @see GetInvoicesInterface
*
*/
public class GetInvoicesUseCase implements UseCase<GetInvoicesUseCase.Request, GetInvoicesUseCase.Response> {

    public GetInvoicesInterface endpoint;

    public GetInvoicesUseCase(final GetInvoicesInterface endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public Response execute(final Request request) {

        List<Invoice> invoiceList = null;

        try {
            // Passes the inner userId field, not the UserId object. A null request or userId
            // throws NullPointerException, which is not caught here.
            invoiceList = endpoint.get(request.userId.userId);
        } catch (WrapperException exception) {
            exception.printStackTrace();
            // Failures surface as a RuntimeException wrapping the WrapperException, after its
            // trace is printed.
            throw new RuntimeException(exception);
        }

        // Response keeps the list reference the endpoint returned.
        return new Response(invoiceList);

    }

    /**
     * Response object
     */
    public static class Response {

        public List<Invoice> invoiceList;

        public Response(List<Invoice> invoiceList) { this.invoiceList = invoiceList; }
    }

    /**
     * Request object
     */
    public static class Request {

        public UserId userId;

        public Request(UserId userId) {this.userId = userId;}

    }
}
