/*
 * Which field group holds data depends on kind: 1 for a card command, 3 for an API answer, and
 * otherwise the value passed to the single-argument constructor. Fields outside the matching group
 * keep their defaults, zero or null. Every field except kind can be reassigned afterwards.
 */
package app.chip;

/**
 * One class for several results, chosen by constructor: the outcome of a card command (code,
 * message and the data read), an API answer (status, body, error), and the state of the
 * terms-of-use screen (step, colour settings, terms, last recorded error).
 */
public final class ApduResult {
    public final int kind;

    // Card command outcome.
    public int code;
    public Object message;
    public Object data;
    public Object details;

    // API answer.
    public int status;
    public Object body;
    public Object error;

    // Terms-of-use screen state.
    public int step;
    public Object settings;
    public Object terms;
    public Object event;

    public ApduResult(int code, String message, Object data, Object details) {
        this.kind = 1;
        this.code = code;
        this.message = message;
        this.data = data;
        this.details = details;
    }

    /**
     * An empty state; kind 2 is the terms-of-use screen state.
     */
    public ApduResult(int kind) {
        this.kind = kind;
    }

    /**
     * message belongs to the card-command group, so a kind-3 result stores the answer's message in
     * that shared field.
     */
    public ApduResult(Object body, Object error, int status, Object message) {
        this.kind = 3;
        this.body = body;
        this.error = error;
        this.status = status;
        this.message = message;
    }
}
