package requester;

import http.Response;

import org.json.JSONException;

/**
 * Reads an endpoint's output from the server's response.
 */
public interface Interpreter<Output> {

    Output interpret(Response response) throws JSONException;
}
