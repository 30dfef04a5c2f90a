/*
 * Runs the document photo capture between a View, two FlowSchedulers and the server API. Blocking
 * calls (opening the session, each upload) are posted to network, and their outcome is posted back
 * to main, where state changes and View calls happen. start opens the session and shows the first
 * guide. A detected frame or the shutter yields a photo, capture sends it, and next advances
 * sideIndex until every side is sent. The volatile flags started, sending and finished gate the
 * camera entry points, and fail, cancel and the OK end each close the flow only once.
 */
package asia.liquidinc.ekyc.applicant.document.common;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import app.chip.Action;
import app.chip.AesCipherHelper;
import app.chip.ApiErrors;
import app.chip.CameraFrame;
import app.chip.CaptureAngle;
import app.chip.CaptureListener;
import app.chip.CardGuideType;
import app.chip.ChipLogMarker;
import app.chip.CryptoHelper;
import app.chip.Detector;
import app.chip.DetailedException;
import app.chip.DocumentType;
import app.chip.DisplayLabels;
import app.chip.DocumentType2;
import app.chip.ErrorCode3;
import app.chip.FaceDirection;
import app.chip.FatalErrorType;
import app.chip.FlowScheduler;
import app.chip.FrameState;
import app.chip.JpegEncoder;
import app.chip.ResponseCodeException;
import app.chip.ResultCode2;
import app.chip.ApiInfoHolder;
import app.chip.RotatedImage;
import app.chip.SealedPayload;
import app.chip.ServerKey;
import app.chip.ScreenResult;
import app.chip.TextPair;
import app.chip.VerificationApiClient;
import imaging.FrameProcessor;

/**
 * The document screen's capture after the camera: the photo session on the eKYC server
 * (POST "/id_doc_photos/init"), the sides to capture for the document and verification method,
 * the capture of each side (the shutter on the manual layout, the card detector on the card
 * layout), the captured image shown for confirmation, its encrypted upload
 * (POST "/id_doc_photos/image"), and the end: RESULT_OK with the result in {@link ScreenResult}, or
 * CANCEL with the error's code.
 */
public final class DocumentCaptureFlow implements CaptureListener {
    /** JPEG quality of the uploaded photos. */
    public static final int JPEG_QUALITY = 95;

    /** The screen the flow drives. */
    public interface View {
        /** The guide of the side to capture next. */
        void showGuide(CardGuideType guide);

        /** The capture stopped with an error; the screen ends when the dialog is closed. */
        void showFatalDialog(FatalErrorType type, String title, String message);

        /** A request failed on the network: the user may retry from the first side or close. */
        void showRestartDialog();

        /** The captured image, shown while it is sent; null hides it. */
        void showCapturedImage(Bitmap image);

        void finish(ResultCode2 resultCode);
    }

    /**
     * Read once per start; a null result stops the flow with NO_API_INFO before anything is
     * posted.
     */
    public final ApiInfoHolder apiInfo;
    public final ChipLogMarker logger;
    /**
     * Cleared on every start, then marked succeeded, canceled or failed once when the flow ends.
     */
    public final ScreenResult result;
    public final VerificationApiClient api;
    public final CryptoHelper crypto;
    /**
     * Used only on the card layout, from onFrame.
     */
    public Detector detector;
    public FrameProcessor frameProcessor;
    /**
     * Runs the blocking API calls; their results come back through main.
     */
    public final FlowScheduler network;
    /**
     * Where every network outcome is applied and where onFrame sends its capture.
     */
    public final FlowScheduler main;
    public final String userAgent;
    /** Reads the maintenance notice's texts (see {@link ApiErrors#map}). */
    public final Context context;
    public View view;
    public DocumentType2 documentType;
    /** The verification method (the extra + 1). */
    public int method;
    /** The card layout captures when the detector finds the side; the manual layout on the shutter. */
    public boolean autoCapture;
    /**
     * Built by start from sidesOf. sideIndex points at the side being captured and reaches
     * sides.size() only at the OK end.
     */
    public List<CaptureAngle> sides;
    public int sideIndex;
    /** The server's photo session is open. */
    public volatile boolean started;
    /** A side is captured and being sent; no other capture until it is done. */
    public volatile boolean sending;
    /**
     * Set once the flow has ended. Frames, the shutter, capture, cancel and fail all check it, so
     * nothing after the end changes the result or the view.
     */
    public volatile boolean finished;
    /** The latest preview frame, taken by the shutter. */
    public CameraFrame latestFrame;

    public DocumentCaptureFlow(ApiInfoHolder apiInfo, ChipLogMarker logger, ScreenResult result, VerificationApiClient api,
            CryptoHelper crypto, Detector detector, FrameProcessor frameProcessor, FlowScheduler network,
            FlowScheduler main, String userAgent, Context context) {
        this.apiInfo = apiInfo;
        this.logger = logger;
        this.result = result;
        this.api = api;
        this.crypto = crypto;
        this.detector = detector;
        this.frameProcessor = frameProcessor;
        this.network = network;
        this.main = main;
        this.userAgent = userAgent;
        this.context = context;
    }

    /**
     * Only the verification methods of extras 2, 3, 5, 6 and 7 are accepted (method values 3, 4,
     * 6, 7 and 8).
     */
    public static boolean isValidMethod(int method) {
        return method == 3 || method == 4 || method == 6 || method == 7 || method == 8;
    }

    /**
     * The sides in capture order: the front; methods 7 and 8 stop there; the others go on with the
     * diagonal (thickness) shot and then the back, which the My Number card has not.
     */
    public static List<CaptureAngle> sidesOf(DocumentType2 documentType, int method) {
        // For example, a residence card with method 3 gives FRONT, DIAGONAL, BACK; a My Number
        // card with method 4 gives FRONT, DIAGONAL; any document with method 7 gives FRONT only.
        List<CaptureAngle> sides = new ArrayList<>();
        sides.add(CaptureAngle.FRONT);
        if (method == 7 || method == 8) {
            return sides;
        }
        sides.add(CaptureAngle.DIAGONAL);
        if (documentType != DocumentType2.MY_NUMBER_CARD) {
            sides.add(CaptureAngle.BACK);
        }
        return sides;
    }

    /**
     * The idDocType of the photo session: the method's code ("2", "3", "0", "1300", "1400" for
     * methods 3, 4, 6, 7, 8) followed by the document's ("1" driver's license, "2" My Number card,
     * "3" residence card, "6" driving history certificate, "4" passport).
     */
    public static String idDocTypeOf(DocumentType2 documentType, int method) {
        // Indexed by method - 1, and by the document's ordinal in DocumentType2's declaration
        // order, so reordering that enum changes the codes. For example, method 3 with a residence
        // card gives "2" + "3" = "23". start calls this only after isValidMethod, since the other
        // method slots hold null.
        String[] methodCodes = {null, null, "2", "3", null, "0", "1300", "1400"};
        String[] documentCodes = {"1", "2", "3", "6", "4"};
        return methodCodes[method - 1] + documentCodes[documentType.ordinal()];
    }

    /** The guide of a side; the passport's pages are its first, second and third guide. */
    public static CardGuideType guideOf(DocumentType2 documentType, CaptureAngle side) {
        // Rows follow DocumentType2's ordinal and columns CaptureAngle's. The My Number card's
        // null back is never asked for, because sidesOf gives it no BACK.
        CardGuideType[][] guides = {
                {CardGuideType.DRIVER_LICENSE_FRONT, CardGuideType.DRIVER_LICENSE_DIAGONAL, CardGuideType.DRIVER_LICENSE_BACK},
                {CardGuideType.MY_NUMBER_CARD_FRONT, CardGuideType.MY_NUMBER_CARD_DIAGONAL, null},
                {CardGuideType.RESIDENCE_CARD_FRONT, CardGuideType.RESIDENCE_CARD_DIAGONAL, CardGuideType.RESIDENCE_CARD_BACK},
                {CardGuideType.DRIVING_HISTORY_CARD_FRONT, CardGuideType.DRIVING_HISTORY_CARD_DIAGONAL, CardGuideType.DRIVING_HISTORY_CARD_BACK},
                {CardGuideType.PASSPORT_FIRST, CardGuideType.PASSPORT_SECOND, CardGuideType.PASSPORT_THIRD}};
        return guides[documentType.ordinal()][side.ordinal()];
    }

    /**
     * What the detector must find for a side: the front (also for the diagonal shot) or the back
     * of the card; the driving history certificate is found as a driver's license.
     */
    public static DocumentType detectedTypeOf(DocumentType2 documentType, CaptureAngle side) {
        // Only BACK switches the side; the diagonal shot is matched as the front. The default
        // branch also covers the passport.
        boolean back = side == CaptureAngle.BACK;
        switch (documentType) {
            case MY_NUMBER_CARD:
                return DocumentType.MY_NUMBER_CARD_FRONT;
            case RESIDENCE_CARD:
                return back ? DocumentType.RESIDENCE_CARD_BACK : DocumentType.RESIDENCE_CARD_FRONT;
            default:
                return back ? DocumentType.DRIVER_LICENSE_BACK : DocumentType.DRIVER_LICENSE_FRONT;
        }
    }

    /** The upload's photoType of a side. */
    public static FaceDirection uploadSideOf(CaptureAngle side) {
        switch (side) {
            case BACK:
                return FaceDirection.BACK;
            case DIAGONAL:
                return FaceDirection.DIAGONAL;
            default:
                return FaceDirection.FRONT;
        }
    }

    /**
     * Starts the capture of the document: without API info or with an unknown method it stops
     * here with that error; otherwise the first side's guide is shown and the photo session opens on
     * the server.
     */
    public void start(DocumentType2 documentType, int method, boolean autoCapture) {
        this.documentType = documentType;
        this.method = method;
        this.autoCapture = autoCapture;
        // Cleared before the checks, so a flow that stops here reports only the new error.
        result.clear();
        final TextPair info = apiInfo.result;
        // Taken into a final local so the network action uses the info checked here, even if
        // apiInfo.result changes later.
        if (info == null) {
            fail(ErrorCode3.NO_API_INFO, null);
            return;
        }
        if (!isValidMethod(method)) {
            fail(ErrorCode3.INVALID_ARGUMENT_VERIFICATION_METHOD, null);
            return;
        }
        // The first guide appears before the session opens; captures wait for started, which is
        // set only once the server answered.
        sides = sidesOf(documentType, method);
        sideIndex = 0;
        view.showGuide(guideOf(documentType, sides.get(0)));
        final String idDocType = idDocTypeOf(documentType, method);
        // Both calls run in order on the network scheduler. The first exception skips initDocument
        // and is handed to main.
        network.post(new Action() {
            @Override
            public void run() {
                Exception failure = null;
                try {
                    api.start(info, userAgent);
                    api.initDocument(idDocType);
                } catch (Exception e) {
                    failure = e;
                }
                final Exception cause = failure;
                main.post(new Action() {
                    @Override
                    public void run() {
                        if (cause == null) {
                            started = true;
                        } else {
                            ErrorCode3 code = errorCodeOf(cause);
                            // A plain network failure here becomes NETWORK_ERROR_INIT;
                            // failOrOfferRestart treats it, like NETWORK_ERROR, as restartable.
                            failOrOfferRestart(code == ErrorCode3.NETWORK_ERROR ? ErrorCode3.NETWORK_ERROR_INIT : code, cause);
                        }
                    }
                });
            }
        });
    }

    /**
     * A preview frame. On the card layout the detector looks for the side to capture; when it is
     * found, that frame is the side's photo.
     */
    @Override
    public void onFrame(CameraFrame frame) {
        // Stored before the checks, so the shutter always has the newest frame, even on the manual
        // layout or while a side is sent.
        latestFrame = frame;
        // On the manual layout frames are only kept; the card layout also skips frames until the
        // session is open and while a side is sent.
        if (!autoCapture || !started || sending || finished) {
            return;
        }
        RotatedImage image = frameProcessor.toRotatedImage(frame);
        // For example, a residence card with method 3 at sideIndex 2 (BACK) wants
        // RESIDENCE_CARD_BACK; every other detection is ignored.
        DocumentType wanted = detectedTypeOf(documentType, sides.get(sideIndex));
        for (Object item : (List<?>) detector.detect(image.bitmap)) {
            if (((FrameState) item).frame == wanted) {
                frameProcessor.prepare(image);
                final Bitmap photo = image.bitmap;
                // Several frames may match before main runs this capture; capture's own sending
                // check drops every one after the first.
                main.post(new Action() {
                    @Override
                    public void run() {
                        capture(photo);
                    }
                });
                return;
            }
        }
    }

    /** The shutter of the manual layout: the latest frame is the side's photo. */
    public void takePicture() {
        CameraFrame frame = latestFrame;
        // The shutter does nothing before the session is open, while a side is sent, after the end
        // or before any frame has arrived.
        if (!started || sending || finished || frame == null) {
            return;
        }
        RotatedImage image = frameProcessor.toRotatedImage(frame);
        frameProcessor.prepare(image);
        // Calls capture directly on the calling thread, unlike onFrame, which goes through main.
        capture(image.bitmap);
    }

    /** Shows the captured side and sends it; the next side (or the end) follows its upload. */
    public void capture(final Bitmap photo) {
        // sending is set before the upload is posted and cleared only in next or restart, so only
        // one side is in flight at a time.
        if (sending || finished) {
            return;
        }
        sending = true;
        view.showCapturedImage(photo);
        // The side is fixed now, so a later change of sideIndex cannot relabel this upload.
        final FaceDirection side = uploadSideOf(sides.get(sideIndex));
        network.post(new Action() {
            @Override
            public void run() {
                Exception failure = null;
                try {
                    // The JPEG encoding also runs on the network scheduler, so its failure is
                    // handled like a failed request.
                    upload(side, JpegEncoder.encode(photo, JPEG_QUALITY));
                } catch (Exception e) {
                    failure = e;
                }
                final Exception cause = failure;
                main.post(new Action() {
                    @Override
                    public void run() {
                        if (cause == null) {
                            next();
                        } else {
                            // A failed upload leaves sending set; only restart clears it, unless
                            // the flow ends.
                            failOrOfferRestart(errorCodeOf(cause), cause);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends one photo: a one-time AES key (encrypted with the server key) gets the challenge, whose
     * answer goes with the JPEG sealed under a second key. Any answer but 201 fails.
     */
    public void upload(FaceDirection side, byte[] jpeg) throws Exception {
        // The order matters: the challenge must be answered before the photo is sealed, because
        // the answer is sealed with it.
        ServerKey serverKey = api.serverKey();
        // This key only reads the challenge and is not reused for the photo.
        AesCipherHelper sessionKey = crypto.newCipherState();
        String challenge = api.requestChallenge(crypto.encryptBlock(serverKey, sessionKey));
        byte[] answer = crypto.decryptBase64(sessionKey, challenge);
        SealedPayload sealed = crypto.buildSecureMessage(serverKey, crypto.newCipherState(), jpeg, answer);
        // Any exception from these calls propagates to capture's network action, which maps it.
        api.uploadDocumentImage(side.photoType(), sealed.encodedSignature(), sealed.encodedKey(), sealed.data,
                sealed.encodedHash());
    }

    /** The side is sent: the next side's guide, or the end with RESULT_OK after the last one. */
    public void next() {
        // Runs on main after a successful upload; sending is cleared first so the next side can be
        // captured.
        sending = false;
        view.showCapturedImage(null);
        // For example, with three sides the uploads move sideIndex to 1, 2 and then 3, which ends
        // the flow.
        sideIndex++;
        if (sideIndex < sides.size()) {
            view.showGuide(guideOf(documentType, sides.get(sideIndex)));
            return;
        }
        // Set before the result and the view are told, so later frames, a cancel or a fail are
        // ignored.
        finished = true;
        result.succeeded();
        view.finish(ResultCode2.OK);
    }

    /**
     * The error of a failed request: a server answer is mapped by its status (401 expired token,
     * 503 maintenance, 400 invalid request), anything else is a network error.
     */
    public ErrorCode3 errorCodeOf(Exception error) {
        if (error instanceof ResponseCodeException) {
            // ApiErrors.map needs the context for the maintenance notice's texts; ErrorCode3.of
            // turns the mapped exception into a code.
            return ErrorCode3.of(ApiErrors.map((ResponseCodeException) error, context));
        }
        // Every other exception, including one from encoding or encryption, counts as
        // NETWORK_ERROR and so offers a restart.
        return ErrorCode3.NETWORK_ERROR;
    }

    /** A network failure offers the restart dialog; any other error ends the capture. */
    public void failOrOfferRestart(ErrorCode3 error, Exception cause) {
        // Only the two network codes are restartable. For them, finished stays false and the
        // result is untouched, so the dialog's retry or close decides the end.
        if (error != ErrorCode3.NETWORK_ERROR && error != ErrorCode3.NETWORK_ERROR_INIT) {
            fail(error, cause);
            return;
        }
        logger.logException(error.name(), cause);
        view.showRestartDialog();
    }

    /** Retry from the restart dialog: the capture starts again with a new session and the first side. */
    public void restart() {
        // started is cleared so frames and the shutter wait for the new session. start clears the
        // result and sets sideIndex back to 0, so the first side is captured again.
        started = false;
        sending = false;
        view.showCapturedImage(null);
        start(documentType, method, autoCapture);
    }

    /** The user left the screen (also by closing the restart dialog). */
    public void cancel() {
        // A second cancel, or one after fail or the OK end, changes nothing.
        if (finished) {
            return;
        }
        finished = true;
        logger.logError("USER_CANCEL", "SE80001");
        result.canceled();
        view.finish(ResultCode2.CANCEL);
    }

    /**
     * The dialog of an error (the presenter's table): maintenance, screen timeout, expired token,
     * unsupported device, anything else the generic error.
     */
    public static FatalErrorType dialogOf(ErrorCode3 error) {
        // Three codes share the maintenance dialog; any code not listed gets the generic ERROR
        // dialog.
        switch (error) {
            case SERVICE_UNAVAILABLE:
            case MAINTENANCE:
            case MAINTENANCE_INVALID_BODY:
                return FatalErrorType.MAINTENANCE;
            case SCREEN_TIMEOUT:
                return FatalErrorType.SCREEN_TIMEOUT;
            case TOKEN_EXPIRED:
                return FatalErrorType.TOKEN_EXPIRED;
            case UNSUPPORTED_DEVICE:
                return FatalErrorType.UNSUPPORTED_DEVICE_ERROR;
            default:
                return FatalErrorType.ERROR;
        }
    }

    /**
     * Ends the capture with the error: logged and kept in the result; a refused permission ends the
     * screen with CANCEL at once, any other error first shows its dialog (with the server's notice).
     */
    public void fail(ErrorCode3 error, Exception cause) {
        if (finished) {
            return;
        }
        // Set first, so only the first error reaches the result and the view.
        finished = true;
        // A server answer is mapped to the exception that may carry a code, detail and texts;
        // other causes, or none, are used as they are.
        Exception detail = cause instanceof ResponseCodeException
                ? ApiErrors.map((ResponseCodeException) cause, context) : cause;
        // The checks in start pass no exception, so only the code is logged, with an empty detail.
        if (cause == null) {
            logger.logError(error.name(), "");
        } else {
            logger.logException(error.name(), cause);
        }
        // Only an exception with details fills the result's code and detail; otherwise both are
        // null.
        if (detail instanceof DetailedException) {
            result.failed(error, ((DetailedException) detail).code(), ((DetailedException) detail).detail());
        } else {
            result.failed(error, null, null);
        }
        // Permission refusals get no dialog. The screen ends at once with CANCEL, while the result
        // still records the error.
        if (error == ErrorCode3.CAMERA_PERMISSION_REFUSED_NOW || error == ErrorCode3.CAMERA_PERMISSION_ALREADY_REFUSED) {
            view.finish(ResultCode2.CANCEL);
        } else if (detail instanceof DisplayLabels) {
            // The dialog gets the server's title and message when the mapped exception carries
            // them; otherwise both are null.
            view.showFatalDialog(dialogOf(error), ((DisplayLabels) detail).title(), ((DisplayLabels) detail).message());
        } else {
            view.showFatalDialog(dialogOf(error), null, null);
        }
    }
}
