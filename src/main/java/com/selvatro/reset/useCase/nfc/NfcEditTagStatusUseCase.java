/*
 * Changes the status of a user's NFC tag: execute passes userId, tagId and status from the
 * Request's NfcEditTagStatus to the injected endpoint and wraps the returned VoidEntity in a
 * Response. Endpoint failures become unchecked exceptions.
 */
package com.selvatro.reset.useCase.nfc;

import com.selvatro.reset.endpoints.nfc.NfcEditTagStatusInterface;
import com.selvatro.reset.entities.NfcEditTagStatus;
import com.selvatro.reset.entities.VoidEntity;
import com.selvatro.reset.utils.UseCase;

import http.WrapperException;

/**
*<p>
* NfcEditTagStatusUseCase used to make a request to the business logic
* and edit status of specified nfc tag of user.
* </p>
*
*/
public class NfcEditTagStatusUseCase implements UseCase<NfcEditTagStatusUseCase.Request, NfcEditTagStatusUseCase.Response> {

    /**
     * Public and not final, so reassigning it changes where later execute calls go.
     */
    public NfcEditTagStatusInterface endpoint;

    public NfcEditTagStatusUseCase(final NfcEditTagStatusInterface endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public Response execute(final Request request) {

        VoidEntity voidEntity = null;

        try {
            // The same entity type serves the delete use case, which sends only userId and tagId;
            // here status is added as the third argument.
            voidEntity = endpoint.get(request.nfcEditTagStatus.userId, request.nfcEditTagStatus.tagId, request.nfcEditTagStatus.status);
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

        public NfcEditTagStatus nfcEditTagStatus;

        public Request(NfcEditTagStatus nfcEditTagStatus) {this.nfcEditTagStatus = nfcEditTagStatus;}

    }

    /**
     * Response object
     */
    public static class Response {

        public VoidEntity voidEntity;

        public Response(VoidEntity voidEntity){ this.voidEntity = voidEntity; }

    }
}
