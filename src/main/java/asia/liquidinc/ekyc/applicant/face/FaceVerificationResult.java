/*
 * Turns the FaceErrorCode the flow ended with into the inherited status and code fields that the
 * app reads. clear and failed always write both fields together, so the two values always come
 * from the same call. The flow's finish calls failed and then logs the new code in its KPI event.
 */
package asia.liquidinc.ekyc.applicant.face;

import app.chip.FaceErrorCode;
import app.chip.ResultStatus;
import app.chip.VerificationResultImpl;

/**
 * What the face screen leaves for the app: a status and the result code ("SE00000" when verified,
 * "SE80001" when the user left, otherwise the code of the error). The app clears it before it
 * starts {@link FaceVerificationActivity} and reads it when the activity has finished.
 */
public final class FaceVerificationResult extends VerificationResultImpl {

    /** Back to the state before a verification: an error without a code. */
    public void clear() {
        // Both fields are reset together, so no status from the last run is left paired with a
        // code from another.
        status = ResultStatus.ERROR;
        code = "";
    }

    /**
     * Records the error the flow stopped with. The camera permission codes keep the
     * PERMISSION_NOT_ALLOWED status; server and session errors get their own status.
     */
    public void failed(FaceErrorCode error) {
        // Switching on a null error throws a NullPointerException. Two codes can share a pair:
        // MAINTENANCE and MAINTENANCE_INVALID_BODY both give MAINTENANCE with SE10002, while
        // SERVICE_UNAVAILABLE gets SE10001.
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
            case NO_API_INFO:
                status = ResultStatus.ERROR;
                code = "SE90001";
                break;
            case SERVER_INVALID_REQUEST:
                status = ResultStatus.ERROR;
                code = "SE94002";
                break;
            case INVALID_APPLICATION_STATUS:
                status = ResultStatus.ERROR;
                code = "SE94003";
                break;
            case REQUEST_COMPLETED_VERIFICATION:
                status = ResultStatus.ERROR;
                code = "SE94004";
                break;
            case UNSUPPORTED_DEVICE:
                status = ResultStatus.UNSUPPORTED_DEVICE;
                code = "SE99999";
                break;
            // Every unlisted code ends here. For example, UNEXPECTED from a camera failure, or
            // NETWORK_ERROR, becomes ERROR with SE90000.
            default:
                status = ResultStatus.ERROR;
                code = "SE90000";
                break;
        }
    }
}
