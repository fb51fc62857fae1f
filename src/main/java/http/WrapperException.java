package http;

/**
 * Checked exception that carries the failure of a request as its cause.
 */
public class WrapperException extends Exception {

    public WrapperException(Throwable cause) {
        super(cause);
    }
}
