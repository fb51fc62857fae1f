/*
 * Fetches loyalty information for a user: execute passes the Request's UserId object unchanged to
 * the injected endpoint and wraps the LoyaltyInfo it returns in a Response. Endpoint failures
 * reach the caller as unchecked exceptions.
 */
package com.selvatro.reset.useCase.loyalties;

import com.selvatro.reset.endpoints.loyalties.LoyaltiesConsumerInfoInterface;
import com.selvatro.reset.entities.LoyaltyInfo;
import com.selvatro.reset.entities.UserId;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

/**
* <p>
* LoyaltiesConsumerInfoUseCase used to make a request to the business logic
* specified customer and get all loyalty info.
* </p>
*
* @see LoyaltiesConsumerInfoInterface
*
*/
public class LoyaltiesConsumerInfoUseCase implements UseCase<LoyaltiesConsumerInfoUseCase.Request, LoyaltiesConsumerInfoUseCase.Response> {

    /**
     * Public and not final, so reassigning it changes where later execute calls go.
     */
    public LoyaltiesConsumerInfoInterface endpoint;

    public LoyaltiesConsumerInfoUseCase(final LoyaltiesConsumerInfoInterface endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public Response execute(final Request request) {

        LoyaltyInfo loyaltyInfo = null;

        try {
            // The whole UserId object is passed here, while the tag and invoice lookups pass its
            // inner userId field instead.
            loyaltyInfo = endpoint.get(request.userId);
        } catch (WrapperException exception) {
            // WrapperException is checked, so it is printed and rethrown inside a RuntimeException
            // that keeps it as the cause.
            exception.printStackTrace();
            throw new RuntimeException(exception);
        }

        return new Response(loyaltyInfo);
    }

    /**
     * Request object
     */
    public static class Request {

        public UserId userId;

        public Request(UserId userId){ this.userId = userId;}
    }

    /**
     * Response object
     */
    public static class Response {

        public LoyaltyInfo loyaltyInfo;

        public Response(LoyaltyInfo loyaltyInfo) {
            this.loyaltyInfo = loyaltyInfo;
        }
    }
}
