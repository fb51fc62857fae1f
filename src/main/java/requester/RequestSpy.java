package requester;

import http.Request;

/**
 * Describes a request for the debug log. Header values are left out, they may hold credentials.
 */
public class RequestSpy {

    public final Request request;

    public RequestSpy(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        if (request == null) {
            return "null";
        }
        StringBuilder headers = new StringBuilder();
        for (String header : request.getHeaders()) {
            headers.append(header.split(":")[0]).append(' ');
        }
        return request.getResource() + " HEADERS: " + headers.toString().trim() + " BODY: " + request.getParameters();
    }
}
