/*
 * Lists all biller types: execute calls the injected endpoint with no arguments and wraps the
 * returned list of BillerType in a Response. Endpoint failures become unchecked exceptions.
 */
package com.selvatro.reset.useCase.payServices;

import com.selvatro.reset.endpoints.payServices.GetBillersTypeInterface;
import com.selvatro.reset.entities.BillerType;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

import java.util.List;

/**
*<p>
* GetBillersTypeUseCase used to make a request to the business logic
* and get a list of biller types.
*</p>
*
*/
public class GetBillersTypeUseCase implements UseCase<GetBillersTypeUseCase.Request, GetBillersTypeUseCase.Response> {

    /**
     * Public and not final, so reassigning it changes where later execute calls go.
     */
    public GetBillersTypeInterface endpoint;

    public GetBillersTypeUseCase(final GetBillersTypeInterface endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public Response execute(final Request request) {

        List<BillerType> billerTypes = null;

        try {
            // No field of the request is read, so a null request reaches the endpoint without a
            // NullPointerException.
            billerTypes = endpoint.get();
        } catch (WrapperException exception) {
            // The checked WrapperException is printed and rethrown as the cause of a
            // RuntimeException.
            exception.printStackTrace();
            throw new RuntimeException(exception);
        }

        return new Response(billerTypes);

    }


    /**
     * Request object
     */
    public static class Request {

        /**
         * Holds a VoidEntity so the Request type fits the UseCase generic signature; execute does
         * not read it.
         */
        public VoidEntity voidEntity;

        public Request(VoidEntity voidEntity) { this.voidEntity = voidEntity; }
    }

    /**
     * Response object
     */
    public static class Response {

        public List<BillerType> billerTypes;

        public Response(List<BillerType> billerTypes) { this.billerTypes = billerTypes; }
    }
}
