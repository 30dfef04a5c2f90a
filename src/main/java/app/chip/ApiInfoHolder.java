/*
 * Lazily creates one shared holder per process. Its result stays null until the app assigns it,
 * and CaptureStarter treats a null result as NO_API_INFO.
 */
package app.chip;

/**
 * Holds the API info the app gives the SDK: request token (first) and base URL (second) of the
 * eKYC server. {@link #shared()} is the process-wide holder the SDK screens read.
 */
public final class ApiInfoHolder {
    private static ApiInfoHolder shared;

    public TextPair result;

    public ApiInfoHolder() {}

    public ApiInfoHolder(TextPair result) {
        this.result = result;
    }

    /** The process-wide API info holder. */
    public static synchronized ApiInfoHolder shared() {
        // The check and the creation run under the class lock, so concurrent first calls still get
        // the same instance.
        if (shared == null) {
            shared = new ApiInfoHolder();
        }
        return shared;
    }
}
