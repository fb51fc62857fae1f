/*
 * Lists the loyalty point movements of a customer: execute spreads the fields of a
 * LoyaltiesMovementsFilter over the endpoint's parameters and wraps the list the endpoint returns
 * in a Response. The filter carries both the date window and the paging values, so one Request
 * describes one page of results. Endpoint failures become unchecked exceptions.
 */
package com.selvatro.reset.useCase.loyalties;

import com.selvatro.reset.endpoints.loyalties.LoyaltiesMovementsInterface;
import com.selvatro.reset.entities.LoyaltiesMovements;
import com.selvatro.reset.entities.LoyaltiesMovementsFilter;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

import java.util.List;

/**
* <p>
* LoyaltiesMovementsUseCase used to make a request to the business logic
* and get movements of loyalties point of a specified customer.
* </p>
*
* @see LoyaltiesMovementsInterface
*
*/
public class LoyaltiesMovementsUseCase implements UseCase<LoyaltiesMovementsUseCase.Request, LoyaltiesMovementsUseCase.Response> {

    /**
     * Public and not final, so reassigning it changes where later execute calls go.
     */
    public LoyaltiesMovementsInterface endpoint;

    public LoyaltiesMovementsUseCase(final LoyaltiesMovementsInterface endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public Response execute(final Request request) {

        List<LoyaltiesMovements> loyaltiesMovementsList = null;

        try {
            // Arguments are positional: userId, startDate, endDate, offset, limit. Swapping two
            // fields of the same type would still compile but query the wrong range or page. A
            // null request or filter throws NullPointerException before the call.
            loyaltiesMovementsList = endpoint.get(request.loyaltiesMovementsFilter.userId,
                                                  request.loyaltiesMovementsFilter.startDate,
                                                  request.loyaltiesMovementsFilter.endDate,
                                                  request.loyaltiesMovementsFilter.offset,
                                                  request.loyaltiesMovementsFilter.limit);
        } catch (WrapperException exception) {
            // The checked WrapperException is printed and rethrown as the cause of a
            // RuntimeException, so callers see no checked exception.
            exception.printStackTrace();
            throw new RuntimeException(exception);
        }

        return new Response(loyaltiesMovementsList);
    }

    /**
     * Request object
     */
    public static class Request {

        /**
         * Carries the user, the date range and the offset and limit for paging, all read in a
         * single call.
         */
        public LoyaltiesMovementsFilter loyaltiesMovementsFilter;

        public Request(LoyaltiesMovementsFilter loyaltiesMovementsFilter){
            this.loyaltiesMovementsFilter = loyaltiesMovementsFilter;
        }

    }

    /**
     * Response object
     */
    public static class Response {

        /**
         * Holds the list exactly as the endpoint returned it, with no copying or filtering.
         */
        public List<LoyaltiesMovements> loyaltiesMovementsList;

        public Response(final List<LoyaltiesMovements> loyaltiesMovementsList){this.loyaltiesMovementsList = loyaltiesMovementsList;}
    }

}
