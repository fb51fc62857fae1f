package http;

import java.util.Collection;

/**
 * A request to the server: a resource relative to the server's base URL (absolute once a
 * transport.TransportAdapter has resolved it), the parameters sent as its body and its headers,
 * each written as "Name: value".
 */
public interface Request {

    String getResource();

    String getParameters();

    Collection<String> getHeaders();
}
