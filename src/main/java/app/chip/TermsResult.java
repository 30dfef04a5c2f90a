/*
 * Holds the terms screen's result and copies it into an Intent under four fixed extra keys.
 */
package app.chip;

import android.content.Intent;

/**
 * What the terms screen returns to the app: a status ({@link #STATUS_AGREED} and so on), the
 * error code ("SE00000" when agreed) and, for server errors, the title and message shown. It is
 * put into the activity result as extras (see {@link #writeTo(Intent)}).
 */
public final class TermsResult {
    public static final int STATUS_AGREED = 1;
    /** The server could not be used (maintenance, service unavailable). */
    public static final int STATUS_SERVER_ERROR = 2;
    /** The user left without an error. */
    public static final int STATUS_CANCELED = 3;
    public static final int STATUS_ERROR = 4;
    public static final int STATUS_TOKEN_EXPIRED = 5;

    /**
     * The keys are public constants so the receiving side can read the extras under the same
     * names.
     */
    public static final String EXTRA_STATUS = "liquid_terms_status";
    public static final String EXTRA_CODE = "liquid_terms_error_code";
    public static final String EXTRA_TITLE = "liquid_terms_error_title";
    public static final String EXTRA_MESSAGE = "liquid_terms_error_message";

    /**
     * Defaults to an error with an empty code, so a result that is never filled in still reads as
     * a failure.
     */
    public int status = STATUS_ERROR;
    public String code = "";
    public String title;
    public String message;

    /**
     * Title and message are written even when null; the same intent is returned so the call can be
     * chained.
     */
    public Intent writeTo(Intent intent) {
        intent.putExtra(EXTRA_STATUS, status);
        intent.putExtra(EXTRA_CODE, code);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_MESSAGE, message);
        return intent;
    }
}
