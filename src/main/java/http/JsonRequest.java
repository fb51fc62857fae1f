package http;

import java.util.Collection;
import java.util.HashSet;

/**
 * A request whose parameters are a JSON text. The headers collection is kept, not copied, so
 * decorators can add to it.
 */
public class JsonRequest implements Request {

    public final String resource;
    public final String parameters;
    public final Collection<String> headers;

    public JsonRequest(String resource, String parameters, Collection<String> headers) {
        this.resource = resource;
        this.parameters = parameters;
        this.headers = headers;
    }

    public JsonRequest(String resource) {
        this(resource, "", new HashSet<>());
    }

    @Override
    public String getResource() {
        return resource;
    }

    @Override
    public String getParameters() {
        return parameters;
    }

    @Override
    public Collection<String> getHeaders() {
        return headers;
    }
}
