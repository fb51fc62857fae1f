/*
 * Deletes an NFC tag of a user: execute reads userId and tagId from the Request's
 * NfcEditTagStatus, calls the injected endpoint with them, and wraps the VoidEntity result in a
 * Response. Failures of the endpoint reach callers as unchecked exceptions.
 */
package com.selvatro.reset.useCase.nfc;

import com.selvatro.reset.endpoints.nfc.NfcDeleteTagInterface;
import com.selvatro.reset.entities.NfcEditTagStatus;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

/**
*<p>
* NfcDeleteTagUseCase used to make a request to the business logic
* and delete specified nfc tag of user.
* </p>
*
*/
public class NfcDeleteTagUseCase implements UseCase<NfcDeleteTagUseCase.Request, NfcDeleteTagUseCase.Response> {

    /**
     * Public and not final, so reassigning it changes where later execute calls go.
     */
    public NfcDeleteTagInterface endpoint;

    public NfcDeleteTagUseCase(final NfcDeleteTagInterface endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public Response execute(final Request request) {

        VoidEntity voidEntity = null;

        try {
            // Only userId and tagId are sent; any status held in the same entity is not read by
            // this delete.
            voidEntity = endpoint.get(request.nfcEditTagStatus.userId, request.nfcEditTagStatus.tagId);
        } catch (WrapperException exception) {
            // The checked WrapperException is printed and rethrown wrapped in a RuntimeException.
            exception.printStackTrace();
            throw new RuntimeException(exception);
        }

        return new Response(voidEntity);

    }

    /**
     * Request object
     */
    public static class Request {

        public NfcEditTagStatus nfcEditTagStatus;

        public Request(NfcEditTagStatus nfcEditTagStatus){ this.nfcEditTagStatus = nfcEditTagStatus; }
    }

    /**
     * Response object
     */
    public static class Response {

        public VoidEntity voidEntity;

        public Response(VoidEntity voidEntity){ this.voidEntity = voidEntity; }
    }
}
