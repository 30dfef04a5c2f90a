/*
 * Wraps one answer; error() gives a code only for a version mismatch or a 409, and null for
 * everything else.
 */
package app.chip;

/**
 * Answer of a terms-of-use request: the terms to show (fetch only), or the server's error code
 * (for example "5022" for a terms version mismatch), with the HTTP status.
 */
public final class TermsResponse {
    public static final String VERSION_MISMATCH_CODE = "5022";

    public final TermsInfo terms;
    public final String errorCode;
    public final int status;

    public TermsResponse(TermsInfo terms, String errorCode, int status) {
        this.terms = terms;
        this.errorCode = errorCode;
        this.status = status;
    }

    /** The terms error this answer stands for, or null when it is not an error. */
    public TermsErrorCode error() {
        // The error code is checked first, so a 409 answer carrying "5022" reads as
        // VERSION_MISMATCH, not ALREADY_AGREED.
        if (VERSION_MISMATCH_CODE.equals(errorCode)) {
            return TermsErrorCode.VERSION_MISMATCH;
        }
        if (status == 409) {
            return TermsErrorCode.ALREADY_AGREED;
        }
        return null;
    }
}
