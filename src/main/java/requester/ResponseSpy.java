package requester;

import http.Response;

/**
 * Describes a response, possibly null, for the debug log.
 */
public class ResponseSpy {

    public final Response response;

    public ResponseSpy(Response response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return response == null ? "null" : response.getStatusCode() + " " + response.getBody();
    }
}
