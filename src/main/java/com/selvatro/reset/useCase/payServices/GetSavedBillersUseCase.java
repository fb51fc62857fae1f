package com.selvatro.reset.useCase.payServices;

import com.selvatro.reset.endpoints.payServices.GetSavedBillersInterface;
import com.selvatro.reset.entities.BillSaved;
import com.selvatro.reset.entities.UserId;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

import java.util.List;

/**
*<p>
* GetSavedBillersUseCase used to make a request to the business logic
* and get a list of bills saved by a specified user.
*</p>
*
* @see GetSavedBillersInterface
*
*/
public class GetSavedBillersUseCase implements UseCase<GetSavedBillersUseCase.Request, GetSavedBillersUseCase.Response> {

    public GetSavedBillersInterface endpoint;

    public GetSavedBillersUseCase(final GetSavedBillersInterface endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public Response execute(final Request request) {

        List<BillSaved> billSaveds = null;

        try {
            // Sends the inner userId field of UserId. A null request or userId throws
            // NullPointerException, which is not caught here.
            billSaveds = endpoint.get(request.userId.userId);
        } catch (WrapperException exception) {
            exception.printStackTrace();
            // Rethrown unchecked with the WrapperException as cause, after its trace is printed.
            throw new RuntimeException(exception);
        }

        // Response keeps the list reference as returned.
        return new Response(billSaveds);

    }

    /**
     * Request object
     */
    public static class Request {

        public UserId userId;

        public Request(UserId userId) { this.userId = userId; }
    }

    /**
     * Response object
     */
    public static class Response {

        public List<BillSaved> billSaveds;

        public Response(List<BillSaved> billSaveds) { this.billSaveds = billSaveds; }
    }
}
