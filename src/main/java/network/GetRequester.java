/*
 * Supplies TimedRequester with a bodyless HTTP GET for the request's resource; headers, timeouts
 * and execution come from the base class.
 */
package network;

import http.Request;

import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.client.methods.HttpRequestBase;

public class GetRequester extends TimedRequester{

    public GetRequester(int timeoutMillis) {
        super(timeoutMillis);
    }

    @Override
    public HttpRequestBase buildRequest(Request request) {
        return new HttpGet(request.getResource());
    }
}
