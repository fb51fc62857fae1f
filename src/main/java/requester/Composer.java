package requester;

import http.Request;

import org.json.JSONException;

/**
 * Writes the request for an endpoint's input.
 */
public interface Composer<Input> {

    Request compose(Input input) throws JSONException;
}
