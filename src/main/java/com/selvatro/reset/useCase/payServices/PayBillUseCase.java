/*
 * Pays a bill: execute spreads the five fields of the Request's PayBill over the endpoint's
 * parameters and wraps the PaidBill it returns in a Response. The same call can also save the
 * contract under an alias, depending on save_contract. Endpoint failures become unchecked
 * exceptions.
 */
package com.selvatro.reset.useCase.payServices;

import com.selvatro.reset.endpoints.payServices.PayBillInterface;
import com.selvatro.reset.entities.PaidBill;
import com.selvatro.reset.entities.PayBill;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

/**
*<p>
* PayBillUseCase used to make a request to the business logic
* and make a payment request of a specified bill.
*</p>
*
* @see PayBillInterface
*
*/
public class PayBillUseCase implements UseCase<PayBillUseCase.Request, PayBillUseCase.Response> {

    /**
     * Public and not final, so reassigning it changes where later execute calls go.
     */
    public PayBillInterface endpoint;

    public PayBillUseCase(final PayBillInterface endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public Response execute(final Request request) {

        PaidBill paidBill = null;

        try {
            // Arguments are positional: external_biller_id, amount, contract_external_reference,
            // contract_alias, save_contract; swapping fields of the same type would compile but
            // pay or save the wrong thing.
            paidBill = endpoint.get(request.payBill.external_biller_id, request.payBill.amount, request.payBill.contract_external_reference, request.payBill.contract_alias, request.payBill.save_contract);
        } catch (WrapperException exception) {
            // The checked WrapperException is printed and rethrown wrapped in a RuntimeException,
            // so a failed payment surfaces as an unchecked exception.
            exception.printStackTrace();
            throw new RuntimeException(exception);
        }

        return new Response(paidBill);

    }

    /**
     * Request object
     */
    public static class Request {

        public PayBill payBill;

        public Request(PayBill payBill) { this.payBill = payBill; }
    }

    /**
     * Response object
     */
    public static class Response {

        public PaidBill paidBill;

        public Response(PaidBill paidBill) { this.paidBill = paidBill; }
    }
}
