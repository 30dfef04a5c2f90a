/*
 * Builds one screen result in place: clear resets it, succeeded, canceled and failed each start
 * from clear and then set status and code, and writeTo copies the four values into an intent as
 * extras. The instance is mutable and reused, so every outcome method overwrites all earlier
 * values.
 */
package app.chip;

import android.content.Intent;

/**
 * The result a document or face screen gives back to the app: status, error code ("SE00000" on
 * success, "SE80001" for a user cancel, ...) and the server's error code and message when a
 * server error ended it. Written into the activity result by {@link #writeTo(Intent)}.
 */
public final class ScreenResult {
    public static final String EXTRA_STATUS = "liquid_result_status";
    public static final String EXTRA_CODE = "liquid_result_code";
    public static final String EXTRA_DETAIL_CODE = "liquid_result_detail_code";
    public static final String EXTRA_DETAIL_MESSAGE = "liquid_result_detail_message";

    /**
     * ERROR with SE90000 is what an untouched or cleared result reports.
     */
    public ResultStatus status = ResultStatus.ERROR;
    public String code = "SE90000";
    public String detailCode;
    public String detailMessage;

    /** Back to "no result yet". */
    public void clear() {
        status = ResultStatus.ERROR;
        code = "SE90000";
        detailCode = null;
        detailMessage = null;
    }

    public void succeeded() {
        clear();
        status = ResultStatus.SUCCESS;
        code = "SE00000";
    }

    public void canceled() {
        clear();
        status = ResultStatus.USER_CANCEL;
        code = "SE80001";
    }

    /**
     * The capture stopped with this error: its status and code as the SDK's error reporter gives
     * them ({@link ErrorReporter}), with the server's code and message when the server sent them.
     */
    public void failed(ErrorCode3 error, String serverCode, String serverMessage) {
        clear();
        // The server details are stored before the switch, so they stay on every branch, the
        // default one included.
        detailCode = serverCode;
        detailMessage = serverMessage;
        // A null error throws NullPointerException here, after clear and the details have already
        // been written.
        switch (error) {
            case SERVICE_UNAVAILABLE:
                status = ResultStatus.MAINTENANCE;
                code = "SE10001";
                break;
            case MAINTENANCE:
            case MAINTENANCE_INVALID_BODY:
                status = ResultStatus.MAINTENANCE;
                code = "SE10002";
                break;
            case CAMERA_PERMISSION_ALREADY_REFUSED:
                status = ResultStatus.PERMISSION_NOT_ALLOWED;
                code = "SE10012";
                break;
            case CAMERA_PERMISSION_REFUSED_NOW:
                status = ResultStatus.PERMISSION_NOT_ALLOWED;
                code = "SE10011";
                break;
            case SCREEN_TIMEOUT:
                status = ResultStatus.SCREEN_TIMEOUT;
                code = "SE10021";
                break;
            case TOKEN_EXPIRED:
                status = ResultStatus.SESSION_TIMEOUT;
                code = "SE10022";
                break;
            // These cases only change the code; the status stays ERROR from clear. Example:
            // SERVER_INVALID_REQUEST gives ERROR with SE94002.
            case NO_API_INFO:
                code = "SE90001";
                break;
            case SERVER_INVALID_REQUEST:
                code = "SE94002";
                break;
            case INVALID_APPLICATION_STATUS:
                code = "SE94003";
                break;
            case REQUEST_COMPLETED_VERIFICATION:
                code = "SE94004";
                break;
            case UNSUPPORTED_DEVICE:
                status = ResultStatus.UNSUPPORTED_DEVICE;
                code = "SE99999";
                break;
            case INVALID_ARGUMENT_VERIFICATION_METHOD:
                code = "SE90003";
                break;
            // Any other error keeps ERROR and SE90000 along with the server details.
            default:
                break;
        }
    }

    public Intent writeTo(Intent intent) {
        // The status goes out as its constant name, such as "SUCCESS"; null details are written as
        // null extras rather than left out.
        intent.putExtra(EXTRA_STATUS, status.name());
        intent.putExtra(EXTRA_CODE, code);
        intent.putExtra(EXTRA_DETAIL_CODE, detailCode);
        intent.putExtra(EXTRA_DETAIL_MESSAGE, detailMessage);
        // Returns the same intent so the call can be chained.
        return intent;
    }
}
