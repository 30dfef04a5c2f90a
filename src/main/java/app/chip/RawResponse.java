/*
 * Immutable holder set once by the constructor; body and message are untyped, so callers check the
 * body's type to tell a result from an error.
 */
package app.chip;

/**
 * An API answer: the parsed body (a result, or the server's error), the status and the raw text.
 */
public final class RawResponse {
    public final Object body;
    public final int status;
    public final Object message;

    public RawResponse(Object body, int status, Object message) {
        this.body = body;
        this.status = status;
        this.message = message;
    }
}
