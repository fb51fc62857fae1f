/*
 * Supplies TimedRequester with a bodyless HTTP DELETE for the request's resource; headers,
 * timeouts and execution come from the base class.
 */
package network;

import http.Request;

import cz.msebera.android.httpclient.client.methods.HttpDelete;
import cz.msebera.android.httpclient.client.methods.HttpRequestBase;

public class ResourceRequester extends TimedRequester {

    public ResourceRequester(final int timeoutInMilliseconds) {

        super(timeoutInMilliseconds);
    }

    @Override
    public HttpRequestBase buildRequest(final Request request) {

        return new HttpDelete(request.getResource());
    }
}
