package transport;

/**
 * The server the requests go to: its base URL, to which each request's resource is joined.
 */
public class HttpTransport {

    public final String baseUrl;

    public HttpTransport(String baseUrl) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    public String url(String resource) {
        return baseUrl + resource;
    }
}
