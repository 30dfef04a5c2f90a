/*
 * Runs the face screen from the session start to the screen's end. start posts the init call to
 * the network scheduler and handles its outcome on the main scheduler. On success it sets started
 * and starts the capture components; on failure it calls fail. fail records the code and shows
 * either the restart dialog or the fatal dialog through View, and confirming a fatal dialog ends
 * in finish. finish fills the result, logs a KPI event and reports CANCEL. view and callback are
 * used without null checks, so they must be set before start or any camera callback.
 */
package asia.liquidinc.ekyc.applicant.face;

import android.content.Context;

import java.io.IOException;

import app.chip.Action;
import app.chip.ApiErrors;
import app.chip.CameraErrorCode;
import app.chip.CameraFrame;
import app.chip.CaptureListener;
import app.chip.ChipLogMarker;
import app.chip.DisplayLabels;
import app.chip.FaceCaptureComponents;
import app.chip.FaceErrorCode;
import app.chip.FaceVerifyPresenter;
import app.chip.FaceRestartReason;
import app.chip.FaceFatalErrorType;
import app.chip.FlowCallback2;
import app.chip.FlowScheduler;
import app.chip.KeyValuePair;
import app.chip.KpiLog;
import app.chip.LocalizedErrorException;
import app.chip.TokenExpiredException;
import app.chip.InvalidRequestException;
import app.chip.RequestCallback;
import app.chip.ResponseCodeException;
import app.chip.ResultCode;
import app.chip.ApiInfoHolder;
import app.chip.ServerMaintenanceException;
import app.chip.TextPair;

/**
 * The face screen's flow around the camera: the session start (the API info, then the server's
 * POST "/face_photos/init" on the network thread), the camera's failures, and how the screen ends
 * (the result, its KPI event and the activity's result code). Once the session has started, each
 * camera frame goes to the frame analysis ({@link #analysis}).
 */
public final class FaceVerificationFlow implements CaptureListener, RequestCallback {

    /** The screen the flow drives. */
    public interface View {
        void showFatalDialog(FaceFatalErrorType type, String title, String message);

        void showRestartDialog(FaceRestartReason reason);
    }

    public final ApiInfoHolder apiInfo;
    public final ChipLogMarker logger;
    public final FaceVerificationResult result;
    public final FaceSessionApi api;
    public final FlowScheduler network;
    public final FlowScheduler main;
    public final String userAgent;
    /** Reads the maintenance notice's texts (see {@link ApiErrors#map}). */
    public final Context context;
    public View view;
    public FlowCallback2 callback;
    /** The error the flow stopped with, null while it runs. */
    public FaceErrorCode error;
    /**
     * Controls whether frames are forwarded. Success on the main scheduler sets it to true; a new
     * start and any fail set it back to false.
     */
    public boolean started;
    /** The latest preview frame. */
    public CameraFrame latestFrame;
    /** The face capture's parts, shared with {@link #analysis}. */
    public FaceCaptureComponents components;
    /** Analyses each frame once the session has started: detection, pose, liveness steps, uploads, result. */
    public FaceVerifyPresenter analysis;

    public FaceVerificationFlow(ApiInfoHolder apiInfo, ChipLogMarker logger, FaceVerificationResult result,
            FaceSessionApi api, FlowScheduler network, FlowScheduler main, String userAgent, Context context) {
        this.apiInfo = apiInfo;
        this.logger = logger;
        this.result = result;
        this.api = api;
        this.network = network;
        this.main = main;
        this.userAgent = userAgent;
        this.context = context;
    }

    /**
     * Starts the session. Without API info it stops here with NO_API_INFO; otherwise the server
     * opens the face session and the flow then waits for the camera's frames.
     */
    public void start() {
        // Clears the last run's outcome so that a retry from the restart dialog begins fresh, and
        // stops frames from reaching analysis until the new init succeeds.
        error = null;
        started = false;
        // components stays null until the screen factory attaches it. reset runs even when the
        // start then fails with NO_API_INFO.
        if (components != null) {
            components.reset();
        }
        final TextPair info = apiInfo.result;
        if (info == null) {
            fail(FaceErrorCode.NO_API_INFO);
            return;
        }
        // The blocking init call runs on the network scheduler. Its outcome travels back as a
        // cause and a code, and the code stays null on success.
        network.post(new Action() {
            @Override
            public void run() {
                Exception failure = null;
                FaceErrorCode code = null;
                try {
                    api.init(info, userAgent);
                } catch (IOException e) {
                    failure = e;
                    code = FaceErrorCode.NETWORK_ERROR_INIT;
                } catch (ResponseCodeException e) {
                    // The server's answer becomes a typed exception that is kept as the cause, so
                    // fail can later read any dialog texts it carries. errorCodeOf then picks the
                    // code from that exception.
                    failure = ApiErrors.map(e, context);
                    code = errorCodeOf(failure);
                }
                final Exception cause = failure;
                final FaceErrorCode errorCode = code;
                // The outcome is applied on the main scheduler because it starts the components
                // and may show a dialog.
                main.post(new Action() {
                    @Override
                    public void run() {
                        if (errorCode == null) {
                            started = true;
                            if (components != null) {
                                components.start();
                            }
                        } else {
                            // The error is logged under the code's name before the dialog, for
                            // example NETWORK_ERROR_INIT together with the IOException.
                            logger.logException(errorCode.name(), cause);
                            fail(errorCode, cause);
                        }
                    }
                });
            }
        });
    }

    /**
     * The error of a failed answer: 401 expired token, 503 maintenance (an unreadable notice is
     * its own error), 400 invalid request, anything else a network error.
     */
    public static FaceErrorCode errorCodeOf(Exception error) {
        // The first instanceof that matches decides the code. Anything unmatched, including null,
        // falls through to NETWORK_ERROR.
        if (error instanceof TokenExpiredException) {
            return FaceErrorCode.TOKEN_EXPIRED;
        }
        if (error instanceof ServerMaintenanceException) {
            return FaceErrorCode.MAINTENANCE;
        }
        if (error instanceof InvalidRequestException) {
            return FaceErrorCode.SERVER_INVALID_REQUEST;
        }
        if (error instanceof LocalizedErrorException) {
            return FaceErrorCode.MAINTENANCE_INVALID_BODY;
        }
        return FaceErrorCode.NETWORK_ERROR;
    }

    /** Records the error and shows its dialog; confirming a fatal one ends the screen. */
    public void fail(FaceErrorCode code) {
        fail(code, null);
    }

    /**
     * A network failure offers to try again; any other error shows its fatal dialog with the
     * server's title and message when the error carries them (maintenance notices).
     */
    public void fail(FaceErrorCode code, Exception cause) {
        // Setting error first lets onFatalConfirmed end the screen with this code. Clearing
        // started stops frames from reaching analysis at once.
        error = code;
        started = false;
        // Both network codes show the same restart reason and return without touching the result.
        if (code == FaceErrorCode.NETWORK_ERROR || code == FaceErrorCode.NETWORK_ERROR_INIT) {
            view.showRestartDialog(FaceRestartReason.NETWORK_ERROR_INIT);
            return;
        }
        String title = null;
        String message = null;
        // Only a cause that implements DisplayLabels supplies texts. With a null cause, as from
        // fail(code), title and message are both passed as null.
        if (cause instanceof DisplayLabels) {
            title = ((DisplayLabels) cause).title();
            message = ((DisplayLabels) cause).message();
        }
        view.showFatalDialog(fatalErrorOf(code), title, message);
    }

    @Override
    public void onFrame(CameraFrame frame) {
        // The frame is stored before the started check, so latestFrame stays current even while
        // init is pending or after a failure.
        latestFrame = frame;
        if (started && analysis != null) {
            analysis.onFrame(frame);
        }
    }

    /**
     * A camera failure without an exception: no front camera or no usable size means the device
     * is not supported, anything else is an error.
     */
    @Override
    public void onSuccess(CameraErrorCode code) {
        // For example, NO_SUITABLE_PREVIEW_SIZE becomes UNSUPPORTED_DEVICE, which fatalErrorOf
        // shows as UNSUPPORTED_DEVICE_ERROR and the result records as SE99999.
        switch (code) {
            case NO_DEVICE:
            case NO_SUITABLE_CAPTURE_SIZE:
            case NO_SUITABLE_PREVIEW_SIZE:
                fail(FaceErrorCode.UNSUPPORTED_DEVICE);
                break;
            default:
                fail(FaceErrorCode.UNEXPECTED);
                break;
        }
    }

    /** The camera could not be opened. */
    @Override
    public void onProgress(int nativeErrorCode) {
        logger.logError("OPEN_FAILURE", "nativeErrorCode: " + nativeErrorCode);
        fail(FaceErrorCode.UNEXPECTED);
    }

    @Override
    public void onFailure(CameraErrorCode code, Exception exception) {
        // The exception is logged under the camera code's name, and the failure is reported as
        // UNEXPECTED whatever that code is.
        logger.logException(code.name(), exception);
        fail(FaceErrorCode.UNEXPECTED);
    }

    /** The fatal dialog was confirmed. */
    public void onFatalConfirmed() {
        // If error is null when the dialog is confirmed, UNEXPECTED is used instead, so the result
        // still receives a code.
        finish(error != null ? error : FaceErrorCode.UNEXPECTED);
    }

    /** Ends the screen with the error's result. */
    public void finish(FaceErrorCode code) {
        // The result is written before the callback, so code reacting to the activity's result
        // reads the final status and code.
        result.failed(code);
        sendResult();
    }

    private void sendResult() {
        // result.code is read after failed has set it, so the KPI event carries the same code the
        // app reads, for example SE10022 for TOKEN_EXPIRED.
        logger.logKpi(new KpiLog("eventId", "yo99", new KeyValuePair("errorCode", result.code)));
        // Every ending through finish reports CANCEL; the status and code in the result carry the
        // difference between endings.
        callback.onResult(ResultCode.CANCEL);
    }

    /**
     * The fatal dialog of an error: maintenance for server-side outages, the timeouts and an
     * unsupported device their own, anything else a plain error.
     */
    public static FaceFatalErrorType fatalErrorOf(FaceErrorCode code) {
        // Codes not listed here, such as NO_API_INFO, SERVER_INVALID_REQUEST or UNEXPECTED, get
        // the plain ERROR dialog.
        switch (code) {
            case SERVICE_UNAVAILABLE:
            case MAINTENANCE:
            case MAINTENANCE_INVALID_BODY:
                return FaceFatalErrorType.MAINTENANCE;
            case SCREEN_TIMEOUT:
                return FaceFatalErrorType.SCREEN_TIMEOUT;
            case TOKEN_EXPIRED:
                return FaceFatalErrorType.TOKEN_EXPIRED;
            case UNSUPPORTED_DEVICE:
                return FaceFatalErrorType.UNSUPPORTED_DEVICE_ERROR;
            default:
                return FaceFatalErrorType.ERROR;
        }
    }
}
