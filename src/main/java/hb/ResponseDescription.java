/*
 * Describes a response for messages, with a leading space so it follows text: " (status 404:
 * body)".
 */
package hb;

import http.Response;

public class ResponseDescription {

    public final Response response;

    public ResponseDescription(Response response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return " (status " + response.getStatusCode() + ": " + response.getBody() + ")";
    }
}
