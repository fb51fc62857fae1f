/*
 * Sends a referral for a user: execute takes the userId and referred values from the Request's
 * Referred entity, passes them to the injected endpoint, and wraps the VoidEntity it returns in a
 * Response. Endpoint failures surface as unchecked exceptions.
 */
package com.selvatro.reset.useCase.loyalties;

import com.selvatro.reset.endpoints.loyalties.LoyaltiesSendReferredInterface;
import com.selvatro.reset.entities.Referred;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

/**
*<p>
* LoyaltiesSendReferredUseCase used to make a request to the business logic
* and send the referred of specified user.
*</p>
*
*/
public class LoyaltiesSendReferredUseCase implements UseCase<LoyaltiesSendReferredUseCase.Request, LoyaltiesSendReferredUseCase.Response> {

    /**
     * Public and not final, so reassigning it changes where later execute calls go.
     */
    public LoyaltiesSendReferredInterface endpoint;

    public LoyaltiesSendReferredUseCase(final LoyaltiesSendReferredInterface endpoint) {this.endpoint = endpoint;}

    @Override
    public Response execute(final Request request) {

        VoidEntity voidEntity = null;

        try {
            // The first argument is the owning user and the second is the referred value; a null
            // request or referred throws NullPointerException here.
            voidEntity = endpoint.get(request.referred.userId, request.referred.referred);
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

        public Referred referred;

        public Request(Referred referred) {this.referred = referred;}
    }

    /**
     * Response object
     */
    public static class Response {

        public VoidEntity voidEntity;

        public Response(VoidEntity voidEntity){this.voidEntity = voidEntity;}
    }
}
