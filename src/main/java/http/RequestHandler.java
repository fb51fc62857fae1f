package http;

import org.json.JSONException;

/**
 * Sends a request and returns the server's response.
 */
public interface RequestHandler {

    Response run(Request request) throws WrapperException, JSONException;
}
