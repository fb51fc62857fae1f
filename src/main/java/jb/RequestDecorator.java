package jb;

import http.Request;

import java.util.Collection;

/**
 * A request that keeps the decorated request's body and headers and joins its context's parameters
 * to the query string of the decorated request's resource.
 */
public class RequestDecorator implements Request {

    public final Request baseRequest;
    public final ParametersContext context;

    public RequestDecorator(Request baseRequest, ParametersContext context) {
        this.baseRequest = baseRequest;
        this.context = context;
    }

    @Override
    public String getResource() {
        String resource = baseRequest.getResource();
        int query = resource.indexOf('?');
        String path = query < 0 ? resource : resource.substring(0, query);
        String parameters = context.getParametersWithContext(query < 0 ? "" : resource.substring(query + 1));
        return parameters.isEmpty() ? path : path + "?" + parameters;
    }

    @Override
    public String getParameters() {
        return baseRequest.getParameters();
    }

    @Override
    public Collection<String> getHeaders() {
        return baseRequest.getHeaders();
    }
}
