/*
 * Puts the adapter in front of another handler. Each request's resource is resolved by the adapter
 * before the handler sends it, and the handler's response is returned unchanged.
 */
package transport;

import http.Request;
import http.RequestHandler;
import http.Response;
import http.WrapperException;

import org.json.JSONException;

/**
 * Hands each request, resolved by the adapter, to the handler.
 */
public class ChainedHandler implements RequestHandler {

    public final RequestHandler handler;
    public final TransportAdapter adapter;

    public ChainedHandler(RequestHandler handler, TransportAdapter adapter) {
        this.handler = handler;
        this.adapter = adapter;
    }

    @Override
    public Response run(Request request) throws WrapperException, JSONException {
        // Adapting happens on every call, so the request object itself is never changed.
        return handler.run(adapter.adapt(request));
    }
}
