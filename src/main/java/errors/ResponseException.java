package errors;

/**
 * No response came back from the server in time.
 */
public class ResponseException extends RuntimeException {

    public ResponseException(String message) {
        super(message);
    }
}
