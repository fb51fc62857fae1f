/*
 * Runs a mobile top-up paid by credit card. execute takes the amount and hashed card from the
 * request's TopUpMobileWithCreditCard and passes them to the injected endpoint. It then wraps the
 * returned TopUpMobileTokenFromPasarela in a Response. A WrapperException from the endpoint is
 * printed and rethrown as a RuntimeException, so callers deal with no checked exception.
 */
package com.selvatro.reset.useCase.topUpMobile;

import com.selvatro.reset.endpoints.topUpMobile.TopUpMobileWithCreditCardInterface;
import com.selvatro.reset.entities.TopUpMobileTokenFromPasarela;
import com.selvatro.reset.entities.TopUpMobileWithCreditCard;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

public class TopUpMobileWithCreditCardUseCase implements UseCase<TopUpMobileWithCreditCardUseCase.Request, TopUpMobileWithCreditCardUseCase.Response> {
    /**
     * This field is public, so it can be replaced after construction, and execute reads it on
     * every call.
     */
    public TopUpMobileWithCreditCardInterface topUpMobileEndpoint;

    public TopUpMobileWithCreditCardUseCase(TopUpMobileWithCreditCardInterface topUpMobileEndpoint) {
        this.topUpMobileEndpoint = topUpMobileEndpoint;
    }

    @Override
    public Response execute(Request request) {
        TopUpMobileTokenFromPasarela response;
        try {
             // The request and its topUpMobileWithCreditCard must be non-null, or this line throws
             // NullPointerException before the endpoint is reached.
             response = topUpMobileEndpoint.get(request.topUpMobileWithCreditCard.amount,request.topUpMobileWithCreditCard.hashedCard);
        } catch (WrapperException e) {
            e.printStackTrace();
            // The stack trace has already gone to standard error, and the original exception stays
            // attached as the cause.
            throw new RuntimeException(e);
        }

        return new Response(response);
    }

    public static class Request{
        public TopUpMobileWithCreditCard topUpMobileWithCreditCard;

        public Request(TopUpMobileWithCreditCard topUpMobileWithCreditCard) {
            this.topUpMobileWithCreditCard = topUpMobileWithCreditCard;
        }
    }

    public static class Response{
        public TopUpMobileTokenFromPasarela topUpMobileTokenFromPasarela;

        public Response(TopUpMobileTokenFromPasarela topUpMobileTokenFromPasarela) {
            this.topUpMobileTokenFromPasarela = topUpMobileTokenFromPasarela;
        }
    }
}
