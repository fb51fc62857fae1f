/*
 * Lists the NFC tags of a user: execute unwraps the inner userId from the Request's UserId, passes
 * it to the injected endpoint, and wraps the returned list of NfcTag in a Response. Endpoint
 * failures become unchecked exceptions.
 */
package com.selvatro.reset.useCase.nfc;

import com.selvatro.reset.endpoints.nfc.NfcGetTagListInterface;
import com.selvatro.reset.entities.NfcTag;
import com.selvatro.reset.entities.UserId;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

import java.util.List;

/**
* <p>
* NfcGetTagListUseCase used to make a request to the business logic
* and get all Nfc tags of a specified user.
* </p>
*
*/
public class NfcGetTagListUseCase implements UseCase<NfcGetTagListUseCase.Request, NfcGetTagListUseCase.Response> {

    /**
     * Public and not final, so reassigning it changes where later execute calls go.
     */
    public NfcGetTagListInterface endpoint;

    public NfcGetTagListUseCase(final NfcGetTagListInterface endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public Response execute(final Request request) {

        List<NfcTag> nfcTags = null;

        try {
            // Two dereferences: a null request or null UserId wrapper throws NullPointerException
            // before the endpoint is called.
            nfcTags = endpoint.get(request.userId.userId);
        } catch (WrapperException exception) {
            // The checked WrapperException is printed and rethrown wrapped in a RuntimeException.
            exception.printStackTrace();
            throw new RuntimeException(exception);
        }

        return new Response(nfcTags);

    }

    /**
     * Request object
     */
    public static class Request {

        public UserId userId;

        public Request(UserId userId) {this.userId = userId;}

    }

    /**
     * Response object
     */
    public static class Response {

        public List<NfcTag> nfcTags;

        public Response(List<NfcTag> nfcTags){ this.nfcTags = nfcTags; }

    }
}
