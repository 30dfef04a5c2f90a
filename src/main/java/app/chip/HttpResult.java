/*
 * An immutable response value; isSuccessful judges only the status code.
 */
package app.chip;

/**
 * Result of one SDK API call: the parsed body (or the parsed error object), the HTTP status and
 * the raw response text.
 */
public final class HttpResult {
    /** Parsed success data, or the parsed error object for an unsuccessful status. */
    public final Object body;
    public final int statusCode;
    public final String rawBody;
    public final Object error;

    public HttpResult(Object body, int statusCode, String rawBody, Object error) {
        this.body = body;
        this.statusCode = statusCode;
        this.rawBody = rawBody;
        this.error = error;
    }

    /**
     * A shorthand for results with no raw text and no error object; both are left null.
     */
    public HttpResult(Object body, int statusCode) {
        this(body, statusCode, null, null);
    }

    /**
     * Any 2xx code counts as success; for example, 204 gives true and 304 gives false.
     */
    public boolean isSuccessful() {
        return statusCode >= 200 && statusCode < 300;
    }
}
