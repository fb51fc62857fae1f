/*
 * Wraps a request so its resource is joined to the transport's base URL, while the body and
 * headers are still the wrapped request's own.
 */
package transport;

import http.Request;

import java.util.Collection;

/**
 * Resolves a request's relative resource against the transport's base URL.
 */
public class TransportAdapter {

    public final HttpTransport transport;

    public TransportAdapter(HttpTransport transport) {
        this.transport = transport;
    }

    public Request adapt(final Request request) {
        return new Request() {
            @Override
            public String getResource() {
                // The URL is rebuilt from the wrapped request on every call. With base "base"
                // (made "base/" by HttpTransport), resource "pay?x=1" gives "base/pay?x=1".
                return transport.url(request.getResource());
            }

            @Override
            public String getParameters() {
                return request.getParameters();
            }

            @Override
            public Collection<String> getHeaders() {
                return request.getHeaders();
            }
        };
    }
}
