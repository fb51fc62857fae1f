package http;

/**
 * The server's reply: its status code and its body as text.
 */
public interface Response {

    int getStatusCode();

    String getBody();
}
