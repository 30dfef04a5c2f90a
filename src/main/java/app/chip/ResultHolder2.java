package app.chip;

/**
 * Holds the API info the app gives the SDK: request token (first) and base URL (second) of the
 * eKYC server. {@link #shared()} is the process-wide holder the SDK screens read.
 */
public final class ResultHolder2 {
    private static ResultHolder2 shared;

    public TextPair result;

    public ResultHolder2() {}

    public ResultHolder2(TextPair result) {
        this.result = result;
    }

    /** The process-wide API info holder. */
    public static synchronized ResultHolder2 shared() {
        if (shared == null) {
            shared = new ResultHolder2();
        }
        return shared;
    }
}
