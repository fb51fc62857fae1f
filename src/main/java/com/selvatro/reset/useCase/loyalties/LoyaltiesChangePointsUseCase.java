/*
 * Changes the loyalty points of a reference: execute unpacks the ChangePoints held by the Request
 * into its referenceId and points, hands them to the injected endpoint, and wraps the VoidEntity
 * the endpoint returns in a Response. The endpoint is the only collaborator and is read on each
 * call.
 */
package com.selvatro.reset.useCase.loyalties;

import com.selvatro.reset.endpoints.loyalties.LoyaltiesChangePointsInterface;
import com.selvatro.reset.entities.ChangePoints;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

/**
*<p>
* LoyaltiesChangePointsUseCase used to make a request to the business logic
* and change the loyalty points of the specified reference.
*</p>
*
*/
public class LoyaltiesChangePointsUseCase implements UseCase<LoyaltiesChangePointsUseCase.Request, LoyaltiesChangePointsUseCase.Response> {

    /**
     * Public and not final, so reassigning it changes where later execute calls go.
     */
    public LoyaltiesChangePointsInterface endpoint;

    public LoyaltiesChangePointsUseCase(final LoyaltiesChangePointsInterface endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public Response execute(final Request request) {

        VoidEntity voidEntity = null;

        try {
            // A null request or null changePoints throws NullPointerException here, before the
            // endpoint is called.
            voidEntity = endpoint.get(request.changePoints.referenceId, request.changePoints.points);
        } catch (WrapperException exception) {
            // The checked WrapperException is printed to standard error and rethrown as the cause
            // of a RuntimeException, so execute need not declare it.
            exception.printStackTrace();
            throw new RuntimeException(exception);
        }

        return new Response(voidEntity);
    }

    /**
     * Request object
     */
    public static class Request {

        public ChangePoints changePoints;

        public Request(ChangePoints changePoints) {this.changePoints = changePoints;}
    }

    /**
     * Response object
     */
    public static class Response {

        public VoidEntity voidEntity;

        public Response(final VoidEntity voidEntity){this.voidEntity = voidEntity;}
    }
}
