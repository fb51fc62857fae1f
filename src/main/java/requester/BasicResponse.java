/*
 * Holds a status code and a body exactly as given. Neither is checked, so the body may be null or
 * empty.
 */
package requester;

import http.Response;

public class BasicResponse implements Response {

    public final int statusCode;
    public final String body;

    public BasicResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String getBody() {
        return body;
    }
}
