/*
 * Supplies TimedRequester with an HTTP PUT whose body is the request's parameters string sent as
 * JSON; the base class adds headers and timeouts and runs it.
 */
package network;

import cz.msebera.android.httpclient.client.methods.HttpEntityEnclosingRequestBase;
import cz.msebera.android.httpclient.client.methods.HttpPut;
import cz.msebera.android.httpclient.client.methods.HttpRequestBase;
import cz.msebera.android.httpclient.entity.AbstractHttpEntity;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import http.Request;


public class PutJsonRequester extends TimedRequester {

    public PutJsonRequester(final int timeoutInMilliseconds) {

        super(timeoutInMilliseconds);
    }

    @Override
    public HttpRequestBase buildRequest(final Request request) {

        HttpEntityEnclosingRequestBase requestHttpPut = new HttpPut(request.getResource());

        // The parameters string is the raw body, encoded as UTF-8; the worker later also sets a
        // Content-Type request header of its own.
        AbstractHttpEntity bodyParams = new StringEntity(request.getParameters(), "UTF-8");
        bodyParams.setContentType(new BasicHeader("Content-Type", "application/json"));

        requestHttpPut.setEntity(bodyParams);

        return requestHttpPut;
    }
}
