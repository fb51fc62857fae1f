// Backend stand-in for the wallet's server (not the real server): the error reply every path throws.
package backend;

import org.json.JSONObject;

/**
 * Thrown by a handler to answer with {"error": code, "description": text}. The SDK's ExceptionFilter
 * maps the status first (400 InvalidRequest, 403 InsufficientPermission, 404 ApiOffLine, 422 per error,
 * 423, 500, 503) and hands 401, 408, 409 and unlisted statuses to ExceptionsParser, which maps the
 * "error" code; so a reply that must reach a specific exception uses 401 or 409.
 */
public class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public final int status;
    public final String error;
    public final String description;

    public ApiError(int status, String error, String description) {
        super(status + " " + error + ": " + description);
        this.status = status;
        this.error = error;
        this.description = description;
    }

    public static ApiError of(int status, String error, String description) {
        return new ApiError(status, error, description);
    }

    /** A missing or malformed request field (ExceptionFilter: InvalidRequestException). */
    public static ApiError badRequest(String description) {
        return new ApiError(400, "invalid_parameter_error", description);
    }

    public JSONObject body() {
        return Router.obj("error", error, "description", description);
    }
}
