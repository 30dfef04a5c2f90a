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

    public static final String EXTRA_STATUS = "liquid_terms_status";
    public static final String EXTRA_CODE = "liquid_terms_error_code";
    public static final String EXTRA_TITLE = "liquid_terms_error_title";
    public static final String EXTRA_MESSAGE = "liquid_terms_error_message";

    public int status = STATUS_ERROR;
    public String code = "";
    public String title;
    public String message;

    public void agreed() {
        status = STATUS_AGREED;
        code = "SE00000";
        title = null;
        message = null;
    }

    /**
     * Records why the screen was left: no error is a plain cancel (SE80001); otherwise the code
     * of the error.
     */
    public void canceled(TermsError error) {
        title = null;
        message = null;
        if (error == null) {
            status = STATUS_CANCELED;
            code = "SE80001";
            return;
        }
        title = error.title;
        message = error.message;
        switch (error.code) {
            case SERVICE_UNAVAILABLE:
                status = STATUS_SERVER_ERROR;
                code = "SE10001";
                break;
            case MAINTENANCE:
            case MAINTENANCE_INVALID_BODY:
                status = STATUS_SERVER_ERROR;
                code = "SE10002";
                break;
            case TOKEN_EXPIRED:
                status = STATUS_TOKEN_EXPIRED;
                code = "SE10022";
                break;
            case NO_API_INFO:
                status = STATUS_ERROR;
                code = "SE90001";
                break;
            case SERVER_INVALID_REQUEST:
                status = STATUS_ERROR;
                code = "SE94002";
                break;
            case VERSION_MISMATCH:
                status = STATUS_ERROR;
                code = "SE91033";
                break;
            case INVALID_ARGUMENT:
                status = STATUS_ERROR;
                code = "SE90003";
                break;
            default:
                status = STATUS_ERROR;
                code = "SE90000";
                break;
        }
    }

    public Intent writeTo(Intent intent) {
        intent.putExtra(EXTRA_STATUS, status);
        intent.putExtra(EXTRA_CODE, code);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_MESSAGE, message);
        return intent;
    }
}
