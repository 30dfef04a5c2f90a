/*
 * Runs a document-capture screen from camera callbacks. Each frame renders the current
 * verification state, emits KPI events, crops and stores capture images, starts image uploads and
 * the verify request, steps a per-stage progress machine, and finally moves the flow to its next
 * state. The verification state lives in several holders reached through flowContext. Camera
 * failures and pending errors end in finish or handleError, which post a dialog and mark the
 * pending result as dismissed. The END state and cancel both reset the request task's input, extra
 * and owner, then report OK or CANCEL to the callback.
 */
package app.chip;

import android.app.Activity;
import android.graphics.Bitmap;

import app.analytics2.CancelReason;
import app.analytics2.RequestTask;
import app.biometrics.BiometricManager;
import app.camera.Frame;
import app.events.ErrorFormatter;
import app.events.EventDispatcher;
import app.flow.task.MultiTask;
import face.FaceVerifier;
import app.kpi.KpiConfig;
import app.logging.LoggerFactory;
import app.processing.ChipCommandProcessor;
import app.text.PaddedStringBuilders;
import app.util.ValueHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Random;

/**
 * Each collaborator field is declared as Object and cast to its concrete type where it is used. A
 * wrongly typed argument is therefore accepted at construction and fails with ClassCastException
 * only when the method that casts it runs.
 */
public final class CaptureFlow implements ChipCallback, NfcManager {

    /**
     * Cast to CaptureHost and then DocumentVerificationFragment3; every UI update, dialog and
     * toast in this class goes through this fragment and its activity.
     */
    public Object host;
    /**
     * Cast to ResultCallback5; it receives ResultCode2.OK when the flow reaches its END state in
     * onFrame, and ResultCode2.CANCEL from cancel.
     */
    public Object callback;
    /**
     * Cast to ViewLocationInfo; handleState reads the license frame rectangle from the value its
     * copy() returns, not from the field directly.
     */
    public Object viewLocation;
    public Object bounds;
    public final Object httpClient;
    /**
     * Cast to FlowContext; the timeout policy, reader holders, command processor, capture task,
     * verify controller, card session, card channel, screen state and request task used by
     * onFrame, cancel, handleState and finish are all reached through it.
     */
    public final Object flowContext;
    public Object detectionState;
    /**
     * Must be non-null: the camera error callbacks and handleState's non-passport branch call
     * requireNonNull on it, which throws NullPointerException if it was never set.
     */
    public Object biometricManager;
    /**
     * Cast to ChipLogMarker and then EventLogger; it provides logError and logException for camera
     * failures and the kpiService, scheduler and user id used to build KPI events in onFrame.
     */
    public Object logger;
    /**
     * Cast to KpiReporter; onFrame removes its pending sendTask from its handler and resets it
     * when the flow state has ordinal 8.
     */
    public final Object kpiReporter;

    /**
     * Stores each of the ten arguments unchanged in the field of the same name; the parameter
     * types here differ from the types the fields are later cast to, so only the casts at each use
     * site check them.
     */
    public CaptureFlow(RequestTask host, StateHolder callback, CardChannel viewLocation, CaptureListener bounds, CaptureComponent httpClient, CaptureService flowContext, StateHolder detectionState, CaptureSettings biometricManager, CaptureComponent logger, CaptureComponent kpiReporter) {
        this.host = host;
        this.callback = callback;
        this.viewLocation = viewLocation;
        this.bounds = bounds;
        this.httpClient = httpClient;
        this.flowContext = flowContext;
        this.detectionState = detectionState;
        this.biometricManager = biometricManager;
        this.logger = logger;
        this.kpiReporter = kpiReporter;
    }

    /**
     * host and callback are not assigned here and stay null. They are public and non-final, so
     * they must be set before onFrame, cancel or any error callback runs, because those
     * dereference host and callback.
     */
    public CaptureFlow(ViewLocationInfo viewLocation, ViewBounds bounds, HttpClient httpClient, FlowContext flowContext, BiometricManager biometricManager, ChipLogMarker logger) {
        // detectionState is built with StateFactory.create(1) rather than passed in.
        detectionState = StateFactory.create(1);
        this.viewLocation = viewLocation;
        this.bounds = bounds;
        this.httpClient = httpClient;
        this.flowContext = flowContext;
        this.biometricManager = biometricManager;
        this.logger = logger;
        // kpiReporter is derived from the logger argument, so this constructor needs no separate
        // reporter.
        kpiReporter = ReporterFactory.create(logger);
    }

    /**
     * Handles a failed camera open. It logs under the OPEN_FAILURE key with a detail text that
     * includes nativeErrorCode, then ends the flow through finish with FatalError.ERROR.
     */
    @Override
    public void onOpenFailure(int nativeErrorCode) {
        CameraErrorCode cameraErrorCode = CameraErrorCode.OPEN_FAILURE;

        BiometricManager biometricManager = (BiometricManager) this.biometricManager;
        Objects.toString(cameraErrorCode);
        // Throws NullPointerException if the biometricManager field was never set, before anything
        // is logged.
        Objects.requireNonNull(biometricManager);

        ChipLogMarker chipLogger = (ChipLogMarker) this.logger;
        // The detail text pairs the "nativeErrorCode: " prefix with the code, so the logged line
        // records which native code caused the failure.
        String errorCodeString = androidx.appcompat.widget.y_2.a("nativeErrorCode: ", nativeErrorCode);
        ((EventLogger) chipLogger).logError("OPEN_FAILURE", errorCodeString);

        // finish reports an error code for some FatalError codes, posts the fatal dialog and marks
        // the reader's pending result as dismissed.
        finish(FatalError.ERROR);
    }

    /**
     * Runs once per camera frame. The order matters: handleState first renders the state left by
     * the previous frame, the middle sections act on that same state, and the state transition
     * near the end runs last, so the next frame sees and renders the new state.
     */
    @Override
    public void onFrame(Frame frame) {
        FlowState captureState = FlowState.CARD_CAPTURE_THIRD;
        FlowState captureScan = FlowState.CARD_CAPTURE_SECOND;
        FlowState detectState = FlowState.END;
        FlowState initState = FlowState.VERIFY_START;
        FlowState scanState = FlowState.CHECK_SEND_IMAGE;
        CaptureStep detectionStep = CaptureStep.END;

        // The preview controller is flagged while this frame is being handled
        CameraPreviewController cameraPreviewConfig = ((DocumentVerificationFragment3) (CaptureHost) this.host).cameraController;
        // The flag is set under the controller's own monitor and cleared the same way at the end
        // of this method. Any exception thrown in between leaves it set to true.
        synchronized (cameraPreviewConfig) {
            cameraPreviewConfig.initialized = true;
        }

        // The timeout policy sits in multiTask.primary, and the state plus the error reporter sit
        // in multiTask.secondary. requireNonNull stops here if the context holds no task.
        MultiTask multiTask = (MultiTask) ((FlowContext) this.flowContext).multiTask;
        Objects.requireNonNull(multiTask);
        try {
            if (false) {
                throw (KycSessionException) null;
            }
            // A screen timeout is reported only while no session result is pending and the
            // DOCUMENT timeout has elapsed. Once hasSession is true, handleState shows that
            // pending error instead.
            if (!((VerificationState2) ((MultiTask) multiTask.secondary).primary).hasSession() && ((TimeoutPolicy) multiTask.primary).isTimedOut(TimeoutSource.DOCUMENT)) {
                ((MultiTask) multiTask.secondary).reportError(ErrorCode3.SCREEN_TIMEOUT);
            }
        } catch (KycSessionException e) {
            ((MultiTask) multiTask.secondary).reportException(ErrorCode3.UNEXPECTED, e);
        }

        // This state, read from the card reader holder, drives the rendering and the END check
        // further down; the other sections read their own holders.
        VerificationState2 verificationState = (VerificationState2) ((ReaderHolder) ((FlowContext) this.flowContext).cardReaderHolder).reader.primary;

        // Rendering happens before this frame changes anything, so the UI reflects the previous
        // frame's transition.
        handleState(verificationState);

        // Only flow ordinals 6 and 8 send a KPI event here; every other ordinal skips this block.
        int flowOrdinal = verificationState.flowState.ordinal();
        if (flowOrdinal != 6) {
            if (flowOrdinal == 8) {
                KpiReporter kpiReporter = (KpiReporter) this.kpiReporter;
                // Any delayed sendTask still queued on the reporter's handler is removed before
                // reset, so it cannot fire after the reset.
                kpiReporter.handler.removeCallbacks(kpiReporter.sendTask);
                kpiReporter.reset();
                DocumentType2 sessionType = verificationState.session;
                int retryCount = verificationState.retryAttempts;
                if (sessionType != null) {
                    ErrorCodeBuilder errorCodeBuilder;
                    // A KPI event is built only for document type ordinal 4. For any other type
                    // the builder stays null and nothing is sent; for example, type ordinal 2
                    // sends no event.
                    if (sessionType.ordinal() != 4) {
                        errorCodeBuilder = null;
                    } else {
                        // The event code (4 here) is passed with the document type and
                        // retryAttempts, and buildKey derives the event id from the builder.
                        errorCodeBuilder = new ErrorCodeBuilder(4, sessionType, retryCount);
                    }
                    if (errorCodeBuilder != null) {
                        ChipLogMarker chipLogger = (ChipLogMarker) this.logger;
                        // toErrorResult(null) yields one key-value pair. Wrapped in a
                        // single-element list and copied into the map, it becomes the only data
                        // field encoded next to the event id.
                        KeyValuePair errorResult = errorCodeBuilder.toErrorResult(null);
                        String eventId = errorCodeBuilder.buildKey();
                        ArrayList filtered = CardDependencies.singletonList(errorResult);
                        EventLogger eventLogger = (EventLogger) chipLogger;
                        KpiConfig kpiService = eventLogger.kpiService;
                        Objects.requireNonNull(kpiService);
                        String eventJson;
                        try {
                            if (false) {
                                throw (EncodingException) null;
                            }
                            HashMap map = new HashMap<>();
                            for (KeyValuePair pair : (ArrayList<KeyValuePair>) filtered) {
                                map.put(pair.key, pair.value);
                            }
                            // If encoding throws EncodingException, the payload falls back to text
                            // made from "eventId:<id>, error: " and the formatted exception, so an
                            // event is still dispatched.
                            eventJson = ((EventSender) kpiService.encoder).buildEventJson("eventId", eventId, map);
                        } catch (EncodingException e) {
                            eventJson = ErrorFormatter.format(e, LoggerFactory.startMessage("eventId:", eventId, ", error: "));
                        }
                        String timestamp = EventLogger.nowUtcIso();
                        String userId = eventLogger.currentUserId();
                        // The builder takes an empty first argument, the value 2, the current time
                        // string from nowUtcIso and the current user id. The payload and the "kpi"
                        // category are set on it before the KpiEvent is built.
                        KpiEvent.Builder kpiEventBuilder = new KpiEvent.Builder("", 2, timestamp, userId);
                        kpiEventBuilder.payload = eventJson;
                        kpiEventBuilder.category = "kpi";
                        // The event is handed to EventDispatcher with the logger's scheduler
                        // rather than sent on the calling thread's stack directly.
                        EventDispatcher.dispatch(eventLogger, new KpiEvent(kpiEventBuilder), eventLogger.scheduler);
                    }
                }
            }
        } else {
            // Flow ordinal 6 uses the same event pipeline as ordinal 8 with event code 19, but it
            // does not touch the KpiReporter.
            DocumentType2 sessionType = verificationState.session;
            int retryCount = verificationState.retryAttempts;
            if (sessionType != null) {
                ErrorCodeBuilder errorCodeBuilder;
                if (sessionType.ordinal() != 4) {
                    errorCodeBuilder = null;
                } else {
                    // Event code 19 is used only when the document type ordinal is 4.
                    errorCodeBuilder = new ErrorCodeBuilder(19, sessionType, retryCount);
                }
                if (errorCodeBuilder != null) {
                    ChipLogMarker chipLogger = (ChipLogMarker) this.logger;
                    KeyValuePair verifyFailKey = errorCodeBuilder.toErrorResult(null);
                    String keyStr = errorCodeBuilder.buildKey();
                    ArrayList dataList = CardDependencies.singletonList(verifyFailKey);
                    EventLogger eventLogger = (EventLogger) chipLogger;
                    KpiConfig kpiService = eventLogger.kpiService;
                    Objects.requireNonNull(kpiService);
                    String eventFormattedJson;
                    try {
                        if (false) {
                            throw (EncodingException) null;
                        }
                        HashMap map = new HashMap<>();
                        for (KeyValuePair pair : (ArrayList<KeyValuePair>) dataList) {
                            map.put(pair.key, pair.value);
                        }
                        eventFormattedJson = ((EventSender) kpiService.encoder).buildEventJson("eventId", keyStr, map);
                    } catch (EncodingException e) {
                        eventFormattedJson = ErrorFormatter.format(e, LoggerFactory.startMessage("eventId:", keyStr, ", error: "));
                    }
                    String timestamp = EventLogger.nowUtcIso();
                    String userId = eventLogger.currentUserId();
                    KpiEvent.Builder kpiEventBuilder = new KpiEvent.Builder("", 2, timestamp, userId);
                    kpiEventBuilder.payload = eventFormattedJson;
                    kpiEventBuilder.category = "kpi";
                    EventDispatcher.dispatch(eventLogger, new KpiEvent(kpiEventBuilder), eventLogger.scheduler);
                }
            }
        }

        // Frame image processing reads its state from the command processor's task, which is a
        // different holder from the one passed to handleState.
        ChipCommandProcessor chipCommandProcessor = (ChipCommandProcessor) ((FlowContext) this.flowContext).commandProcessor;
        VerificationState2 verificationState2 = (VerificationState2) ((MultiTask) chipCommandProcessor.multiTask).primary;

        // Frames are processed only while no session result is pending and one of the three card
        // captures reports it is capturing. Otherwise the frame is not converted at all.
        boolean shouldProcessFrame = !verificationState2.hasSession()
                && (verificationState2.isFirstCardCapturing() || verificationState2.isSecondCardCapturing() || verificationState2.isThirdCardCapturing());

        if (shouldProcessFrame) {
            FaceVerifier faceVerifier = (FaceVerifier) chipCommandProcessor.faceVerifier;
            // The YUV frame is converted into an ErrorDetail holding a bitmap. It is passed to
            // prepare, and the full-frame bitmap is stored in the presenter's host slot.
            ErrorDetail detected = faceVerifier.yuvToBitmap(frame);
            faceVerifier.prepare(detected);

            CardReaderPresenter presenter = ((ViewState) chipCommandProcessor.detectionState).origin;
            Bitmap bmpDetection = (Bitmap) detected.bitmap;
            ((ErrorDetail) presenter.host).setBitmap(bmpDetection, 0);

            ViewLocationInfo viewLocation = ((ViewLocationInfo) chipCommandProcessor.viewLocation).copy();
            // The factor scales between preview and bitmap widths; for a bitmap 1920 wide and
            // previewWidth 960 it is 2.0. Multiplying by 1.0F forces float division, so a
            // previewWidth of 0 yields Infinity or NaN instead of an ArithmeticException.
            float imageScale = ((Bitmap) detected.bitmap).getWidth() / (viewLocation.previewWidth * 1.0F);

            FrameRect faceRect = viewLocation.trimFrameRect;

            // Without a trim rectangle no cropped image is produced, and only the full-frame
            // bitmap stored above changes.
            if (faceRect != null) {
                // cropFrame receives the converted frame, the scale factor and the trim rectangle,
                // and returns the cropped image.
                ErrorDetail cropped = ((FaceVerifier) chipCommandProcessor.faceVerifier).cropFrame(detected, imageScale, faceRect);

                // The third capture is rotated before it is kept
                if (verificationState2.isThirdCardCapturing()) {
                    FaceVerifier rotator = (FaceVerifier) chipCommandProcessor.faceVerifier;
                    // The rotated bitmap is written into the rotator's appId ErrorDetail and
                    // cropped is pointed at it. The 90-degree rotated version is therefore what
                    // gets stored below, not the unrotated crop.
                    Bitmap rotated = rotator.rotateBitmap((Bitmap) cropped.bitmap, 90);
                    ((ErrorDetail) rotator.appId).setBitmap(rotated, 0);
                    cropped = (ErrorDetail) rotator.appId;
                }

                // The cropped or rotated image goes into the presenter's callback slot, separate
                // from the full frame in its host slot.
                CardReaderPresenter croppedPresenter = ((ViewState) chipCommandProcessor.detectionState).origin;
                Bitmap lastBitmap = (Bitmap) cropped.bitmap;
                ((ErrorDetail) croppedPresenter.callback).setBitmap(lastBitmap, 0);
            }
        }

        // Uploads start only in the CHECK_SEND_IMAGE state with no pending result, and they are
        // driven by the capture task's request log.
        CardCaptureTask cardCaptureTask = (CardCaptureTask) ((FlowContext) this.flowContext).cardCaptureTask;
        VerificationState2 verificationState3 = (VerificationState2) cardCaptureTask.captureTask.primary;

        if (verificationState3.flowState == scanState && verificationState3.resultHolder == null) {
            CardReaderPresenter images = cardCaptureTask.detectionState.origin;
            boolean skipDetection = true;

            // skipDetection stays true only if no entry's step maps to 0 or 2; one match is enough
            // to clear it. Mapped codes [1, 3] keep it true, while [1, 2] clear it.
            for (ProgressHolder progress : (ArrayList<ProgressHolder>) cardCaptureTask.requestLog.entries) {
                int code = CodeMapper.mapStep(progress.step);
                if (code != 0 && code != 2) {
                    continue;
                }
                skipDetection = false;
            }

            // With nothing to upload, isFlashEnabled is set instead; it is the readiness flag the
            // transition switch below checks for flow ordinal 5.
            if (skipDetection) {
                ((VerificationState2) cardCaptureTask.captureTask.primary).isFlashEnabled = true;
            } else {
                RequestLog pendingLog = cardCaptureTask.requestLog;
                Objects.requireNonNull(pendingLog);
                // The entries with step 3 are collected before any are changed, so the marking
                // done inside the loop cannot alter the list being iterated. List.set is not a
                // structural change either.
                ArrayList filtered = new ArrayList<>();
                for (ProgressHolder progress : (ArrayList<ProgressHolder>) pendingLog.entries) {
                    if (progress.step == 3) {
                        filtered.add(progress);
                    }
                }

                for (ProgressHolder progress2 : (ArrayList<ProgressHolder>) filtered) {
                    CaptureAngle key = progress2.state;
                    // The angle's ordinal picks the image slot and scheduler: 0 uses frameBuffer
                    // with frontScheduler, 1 uses tracker with diagonalScheduler, 2 uses
                    // eventLogger with backScheduler. Any other ordinal gets nulls and is skipped.
                    int angleOrdinal = key.ordinal();

                    ErrorDetail tracker;
                    TaskScheduler scheduler;
                    if (angleOrdinal != 0) {
                        if (angleOrdinal != 1) {
                            if (angleOrdinal != 2) {
                                tracker = null;
                                scheduler = null;
                            } else {
                                tracker = (ErrorDetail) images.eventLogger;
                                scheduler = cardCaptureTask.backScheduler;
                            }
                        } else {
                            tracker = (ErrorDetail) images.tracker;
                            scheduler = cardCaptureTask.diagonalScheduler;
                        }
                    } else {
                        tracker = (ErrorDetail) images.frameBuffer;
                        scheduler = cardCaptureTask.frontScheduler;
                    }

                    // An entry is also skipped when the selected image slot holds null, so no
                    // request is sent without an image.
                    if (tracker == null || scheduler == null) {
                        continue;
                    }

                    RequestLog requestLog = cardCaptureTask.requestLog;
                    Objects.requireNonNull(requestLog);

                    // Every log entry with the same angle is set to step 1 before the request is
                    // sent. The step-3 filter on later frames therefore no longer picks these
                    // entries up.
                    for (int index = 0; index < requestLog.entries.size(); index++) {
                        ProgressHolder progressHolder = (ProgressHolder) requestLog.entries.get(index);
                        if (key.equals(progressHolder.state)) {
                            progressHolder.step = 1;
                            requestLog.entries.set(index, progressHolder);
                        }
                    }

                    // The request gets the angle, its image, its angle-specific scheduler and the
                    // shared upload scheduler. A new MultiTask holding this capture task and the
                    // angle subscribes to the result.
                    Submitter submitter = cardCaptureTask.submitter;
                    TaskScheduler scheduler2 = cardCaptureTask.uploadScheduler;
                    ((KycSubmitter) submitter).sendRequest(key, tracker, scheduler, scheduler2).subscribe(new MultiTask(cardCaptureTask, key));
                }
            }
        }

        // The verify request is started only in the VERIFY_START state while no result is pending.
        VerifyController verifyController = (VerifyController) ((FlowContext) this.flowContext).verifyController;
        VerificationState2 verificationState4 = (VerificationState2) verifyController.context.primary;

        if (verificationState4.flowState == initState && verificationState4.resultHolder == null) {
            Submitter store = verifyController.store;
            TaskScheduler primaryScheduler = verifyController.primaryHandler;
            TaskScheduler secondaryScheduler = verifyController.secondaryHandler;
            KycSubmitter kycSubmitter = (KycSubmitter) store;
            Objects.requireNonNull(kycSubmitter);

            // The submitter is wrapped in a KpiConfig, subscribed on the primary scheduler and
            // observed on the secondary one.
            KpiConfig verifyKpiConfig = new KpiConfig(kycSubmitter);
            RetryObservable retryObservable = new ObservableFrom<>(verifyKpiConfig).subscribeOn(primaryScheduler).observeOn(secondaryScheduler);
            // The client, maxRetries of 1 and delayMs of 2000 are assigned before subscribeActual,
            // which hands a VerifyCallback bound to the verify controller to the observable.
            retryObservable.client = new HttpClient(3);
            retryObservable.maxRetries = 1;
            retryObservable.delayMs = 2000L;
            retryObservable.subscribeActual(new VerifyCallback(verifyController));
        }

        // The END state finishes the flow: runTask runs first, then the request task is reset and
        // the callback gets OK.
        if (verificationState.flowState == detectState) {
            ((RequestTask) ((FlowContext) this.flowContext).runTask).run();
            RequestTask requestTask = (RequestTask) ((FlowContext) this.flowContext).requestTask;

            ViewState viewState = (ViewState) requestTask.input;
            Objects.requireNonNull(viewState);
            // A new empty presenter replaces the one holding the captured images, and the scale
            // goes back to 0.
            viewState.origin = new CardReaderPresenter();
            viewState.scale = 0.0D;

            MultiTask extraTask = (MultiTask) requestTask.extra;
            Objects.requireNonNull(extraTask);
            // A fresh VerificationState2 replaces the state held by the task's extra.
            extraTask.primary = new VerificationState2();

            ViewLocationInfo locationInfo = (ViewLocationInfo) requestTask.owner;
            // The preview width returns to 0 and both frame rectangles are cleared.
            locationInfo.previewWidth = 0;
            locationInfo.trimFrameRect = null;
            locationInfo.licenseFrameRect = null;

            ((ResultCallback5) this.callback).onResult(ResultCode2.OK);
        }

        // The card session section moves the progress of the active capture stage forward, based
        // on that stage's current step.
        CardSessionHolder cardSession = (CardSessionHolder) ((FlowContext) this.flowContext).cardSession;
        VerificationState2 sessionState = (VerificationState2) cardSession.cardSpec.primary;
        DocumentType2 sessionType = sessionState.session;
        int retryCount = sessionState.retryAttempts;
        // All three steps are read once up front. The advance calls below change the progress
        // objects, but the branches test these earlier values.
        CaptureStep firstDetection = (CaptureStep) sessionState.firstProgress.step;
        CaptureStep secondDetection = (CaptureStep) sessionState.secondProgress.step;
        CaptureStep thirdDetection = (CaptureStep) sessionState.thirdProgress.step;

        int sessionOrdinal = sessionState.flowState.ordinal();
        // Flow ordinal 2 works on firstProgress, 4 on thirdProgress, and 3 (the final else) on
        // secondProgress. Any other ordinal changes nothing here.
        if (sessionOrdinal == 2) {
            int stepOrdinal = firstDetection.ordinal();
            // Step ordinal 0 advances and sends a KPI event (code 6, 11 or 15 for the first,
            // second or third stage). Step ordinal 4 advances and sends code 8, 12 or 16. Step
            // ordinal 9 runs the key handshake, and any other step just advances.
            if (stepOrdinal != 0) {
                if (stepOrdinal != 4) {
                    if (stepOrdinal != 9) {
                        ((VerificationState2) cardSession.cardSpec.primary).firstProgress.advance();
                    } else {
                        // Handshake for FRONT. On a frame with no map entry, cardInfo is reset and
                        // a key is requested. On later frames the step advances once isKeyReady is
                        // true, and the entry is removed so that another visit starts over. Until
                        // then the step stays at ordinal 9.
                        CardSide side = CardSide.FRONT;
                        if (!((HashMap) cardSession.keyInfo.map).containsKey(side)) {
                            cardSession.cardInfo.reset();
                            cardSession.keyInfo.requestKey(side);
                        } else if (cardSession.keyInfo.isKeyReady(side)) {
                            ((HashMap) cardSession.keyInfo.map).remove(side);
                            ((VerificationState2) cardSession.cardSpec.primary).firstProgress.advance();
                        }
                    }
                } else {
                    ((VerificationState2) cardSession.cardSpec.primary).firstProgress.advance();
                    if (sessionType != null) {
                        ErrorCodeBuilder eventBuilder;
                        if (sessionType.ordinal() != 4) {
                            eventBuilder = null;
                        } else {
                            // Event code 8 applies only when the first stage leaves step ordinal 4
                            // and the document type ordinal is 4.
                            eventBuilder = new ErrorCodeBuilder(8, sessionType, retryCount);
                        }
                        if (eventBuilder != null) {
                            ChipLogMarker sessionLogger = cardSession.logger;
                            KeyValuePair keyValuePairInfo = eventBuilder.toErrorResult(null);
                            String eventId = eventBuilder.buildKey();
                            ArrayList dataList = CardDependencies.singletonList(keyValuePairInfo);
                            EventLogger eventLogger = (EventLogger) sessionLogger;
                            KpiConfig kpiService = eventLogger.kpiService;
                            Objects.requireNonNull(kpiService);
                            String eventPayload;
                            try {
                                if (false) {
                                    throw (EncodingException) null;
                                }
                                HashMap map = new HashMap<>();
                                for (KeyValuePair pair : (ArrayList<KeyValuePair>) dataList) {
                                    map.put(pair.key, pair.value);
                                }
                                eventPayload = ((EventSender) kpiService.encoder).buildEventJson("eventId", eventId, map);
                            } catch (EncodingException e) {
                                // The fallback here is formatted by KpiHelper.formatError, and
                                // sendEvent replaces EventDispatcher for these session events.
                                eventPayload = KpiHelper.formatError(e, LoggerFactory.startMessage("eventId:", eventId, ", error: "));
                            }
                            String timestamp = EventLogger.nowUtcIso();
                            String userId = eventLogger.currentUserId();
                            KpiEvent.Builder eventBuilder2 = new KpiEvent.Builder("", 2, timestamp, userId);
                            eventBuilder2.payload = eventPayload;
                            eventBuilder2.category = "kpi";
                            KpiHelper.sendEvent(eventBuilder2, eventLogger);
                        }
                    }
                    KpiReporter sessionReporter = (KpiReporter) cardSession.cardState;
                    // Queues the session reporter's sendTask 15000 ms later, but only when the
                    // first stage leaves step ordinal 4. Removing sendTask from the same handler
                    // cancels it.
                    sessionReporter.handler.postDelayed(sessionReporter.sendTask, 15000L);
                }
            } else {
                ((VerificationState2) cardSession.cardSpec.primary).firstProgress.advance();
                if (sessionType != null) {
                    ErrorCodeBuilder eventBuilder;
                    if (sessionType.ordinal() != 4) {
                        eventBuilder = null;
                    } else {
                        // Event code 6 applies when the first stage leaves step ordinal 0.
                        eventBuilder = new ErrorCodeBuilder(6, sessionType, retryCount);
                    }
                    if (eventBuilder != null) {
                        ChipLogMarker sessionLogger = cardSession.logger;
                        KeyValuePair keyValuePairInfo = eventBuilder.toErrorResult(null);
                        String eventId = eventBuilder.buildKey();
                        ArrayList dataList = CardDependencies.singletonList(keyValuePairInfo);
                        EventLogger eventLogger = (EventLogger) sessionLogger;
                        KpiConfig kpiService = eventLogger.kpiService;
                        Objects.requireNonNull(kpiService);
                        String eventPayload;
                        try {
                            if (false) {
                                throw (EncodingException) null;
                            }
                            HashMap map = new HashMap<>();
                            for (KeyValuePair pair : (ArrayList<KeyValuePair>) dataList) {
                                map.put(pair.key, pair.value);
                            }
                            eventPayload = ((EventSender) kpiService.encoder).buildEventJson("eventId", eventId, map);
                        } catch (EncodingException e) {
                            eventPayload = KpiHelper.formatError(e, LoggerFactory.startMessage("eventId:", eventId, ", error: "));
                        }
                        String timestamp = EventLogger.nowUtcIso();
                        String userId = eventLogger.currentUserId();
                        KpiEvent.Builder eventBuilder2 = new KpiEvent.Builder("", 2, timestamp, userId);
                        eventBuilder2.payload = eventPayload;
                        eventBuilder2.category = "kpi";
                        KpiHelper.sendEvent(eventBuilder2, eventLogger);
                    }
                }
            }
        } else if (sessionOrdinal != 3) {
            if (sessionOrdinal == 4) {
                // The third stage follows the same step rules as the first, with thirdProgress and
                // the BACK side.
                int stepOrdinal = thirdDetection.ordinal();
                if (stepOrdinal != 0) {
                    if (stepOrdinal != 4) {
                        if (stepOrdinal != 9) {
                            ((VerificationState2) cardSession.cardSpec.primary).thirdProgress.advance();
                        } else {
                            // The BACK handshake checks isKeyMissing, where FRONT and DIAGONAL
                            // check that the map has no entry. After that it follows the same
                            // reset, request, ready and remove sequence.
                            CardSide side = CardSide.BACK;
                            if (cardSession.keyInfo.isKeyMissing(side)) {
                                cardSession.cardInfo.reset();
                                cardSession.keyInfo.requestKey(side);
                            } else if (cardSession.keyInfo.isKeyReady(side)) {
                                ((HashMap) cardSession.keyInfo.map).remove(side);
                                ((VerificationState2) cardSession.cardSpec.primary).thirdProgress.advance();
                            }
                        }
                    } else {
                        ((VerificationState2) cardSession.cardSpec.primary).thirdProgress.advance();
                        if (sessionType != null) {
                            ErrorCodeBuilder eventBuilder;
                            if (sessionType.ordinal() != 4) {
                                eventBuilder = null;
                            } else {
                                // Event code 16 applies when the third stage leaves step ordinal
                                // 4.
                                eventBuilder = new ErrorCodeBuilder(16, sessionType, retryCount);
                            }
                            if (eventBuilder != null) {
                                ChipLogMarker sessionLogger = cardSession.logger;
                                KeyValuePair keyValuePairInfo = eventBuilder.toErrorResult(null);
                                String eventId = eventBuilder.buildKey();
                                ArrayList dataList = CardDependencies.singletonList(keyValuePairInfo);
                                EventLogger eventLogger = (EventLogger) sessionLogger;
                                KpiConfig kpiService = eventLogger.kpiService;
                                Objects.requireNonNull(kpiService);
                                String eventPayload;
                                try {
                                    if (false) {
                                        throw (EncodingException) null;
                                    }
                                    HashMap map = new HashMap<>();
                                    for (KeyValuePair pair : (ArrayList<KeyValuePair>) dataList) {
                                        map.put(pair.key, pair.value);
                                    }
                                    eventPayload = ((EventSender) kpiService.encoder).buildEventJson("eventId", eventId, map);
                                } catch (EncodingException e) {
                                    eventPayload = KpiHelper.formatError(e, LoggerFactory.startMessage("eventId:", eventId, ", error: "));
                                }
                                String timestamp = EventLogger.nowUtcIso();
                                String userId = eventLogger.currentUserId();
                                KpiEvent.Builder eventBuilder2 = new KpiEvent.Builder("", 2, timestamp, userId);
                                eventBuilder2.payload = eventPayload;
                                eventBuilder2.category = "kpi";
                                KpiHelper.sendEvent(eventBuilder2, eventLogger);
                            }
                        }
                    }
                } else {
                    ((VerificationState2) cardSession.cardSpec.primary).thirdProgress.advance();
                    if (sessionType != null) {
                        ErrorCodeBuilder eventBuilder;
                        if (sessionType.ordinal() != 4) {
                            eventBuilder = null;
                        } else {
                            // Event code 15 applies when the third stage leaves step ordinal 0.
                            eventBuilder = new ErrorCodeBuilder(15, sessionType, retryCount);
                        }
                        if (eventBuilder != null) {
                            ChipLogMarker sessionLogger = cardSession.logger;
                            KeyValuePair keyValuePairInfo = eventBuilder.toErrorResult(null);
                            String eventId = eventBuilder.buildKey();
                            ArrayList dataList = CardDependencies.singletonList(keyValuePairInfo);
                            EventLogger eventLogger = (EventLogger) sessionLogger;
                            KpiConfig kpiService = eventLogger.kpiService;
                            Objects.requireNonNull(kpiService);
                            String eventPayload;
                            try {
                                if (false) {
                                    throw (EncodingException) null;
                                }
                                HashMap map = new HashMap<>();
                                for (KeyValuePair pair : (ArrayList<KeyValuePair>) dataList) {
                                    map.put(pair.key, pair.value);
                                }
                                eventPayload = ((EventSender) kpiService.encoder).buildEventJson("eventId", eventId, map);
                            } catch (EncodingException e) {
                                eventPayload = KpiHelper.formatError(e, LoggerFactory.startMessage("eventId:", eventId, ", error: "));
                            }
                            String timestamp = EventLogger.nowUtcIso();
                            String userId = eventLogger.currentUserId();
                            KpiEvent.Builder eventBuilder2 = new KpiEvent.Builder("", 2, timestamp, userId);
                            eventBuilder2.payload = eventPayload;
                            eventBuilder2.category = "kpi";
                            KpiHelper.sendEvent(eventBuilder2, eventLogger);
                        }
                    }
                }
            }
        } else {
            // The remaining case, flow ordinal 3, advances secondProgress under the same rules.
            int stepOrdinal = secondDetection.ordinal();
            if (stepOrdinal != 0) {
                if (stepOrdinal != 4) {
                    if (stepOrdinal != 9) {
                        ((VerificationState2) cardSession.cardSpec.primary).secondProgress.advance();
                    } else {
                        // The DIAGONAL handshake uses the same map check as FRONT.
                        CardSide side = CardSide.DIAGONAL;
                        if (!((HashMap) cardSession.keyInfo.map).containsKey(side)) {
                            cardSession.cardInfo.reset();
                            cardSession.keyInfo.requestKey(side);
                        } else if (cardSession.keyInfo.isKeyReady(side)) {
                            ((HashMap) cardSession.keyInfo.map).remove(side);
                            ((VerificationState2) cardSession.cardSpec.primary).secondProgress.advance();
                        }
                    }
                } else {
                    ((VerificationState2) cardSession.cardSpec.primary).secondProgress.advance();
                    if (sessionType != null) {
                        ErrorCodeBuilder eventBuilder;
                        if (sessionType.ordinal() != 4) {
                            eventBuilder = null;
                        } else {
                            // Event code 12 applies when the second stage leaves step ordinal 4.
                            eventBuilder = new ErrorCodeBuilder(12, sessionType, retryCount);
                        }
                        if (eventBuilder != null) {
                            ChipLogMarker sessionLogger = cardSession.logger;
                            KeyValuePair keyValuePairInfo = eventBuilder.toErrorResult(null);
                            String eventId = eventBuilder.buildKey();
                            ArrayList dataList = CardDependencies.singletonList(keyValuePairInfo);
                            EventLogger eventLogger = (EventLogger) sessionLogger;
                            KpiConfig kpiService = eventLogger.kpiService;
                            Objects.requireNonNull(kpiService);
                            String eventPayload;
                            try {
                                if (false) {
                                    throw (EncodingException) null;
                                }
                                HashMap map = new HashMap<>();
                                for (KeyValuePair pair : (ArrayList<KeyValuePair>) dataList) {
                                    map.put(pair.key, pair.value);
                                }
                                eventPayload = ((EventSender) kpiService.encoder).buildEventJson("eventId", eventId, map);
                            } catch (EncodingException e) {
                                eventPayload = KpiHelper.formatError(e, LoggerFactory.startMessage("eventId:", eventId, ", error: "));
                            }
                            String timestamp = EventLogger.nowUtcIso();
                            String userId = eventLogger.currentUserId();
                            KpiEvent.Builder eventBuilder2 = new KpiEvent.Builder("", 2, timestamp, userId);
                            eventBuilder2.payload = eventPayload;
                            eventBuilder2.category = "kpi";
                            KpiHelper.sendEvent(eventBuilder2, eventLogger);
                        }
                    }
                }
            } else {
                ((VerificationState2) cardSession.cardSpec.primary).secondProgress.advance();
                if (sessionType != null) {
                    ErrorCodeBuilder eventBuilder;
                    if (sessionType.ordinal() != 4) {
                        eventBuilder = null;
                    } else {
                        // Event code 11 applies when the second stage leaves step ordinal 0.
                        eventBuilder = new ErrorCodeBuilder(11, sessionType, retryCount);
                    }
                    if (eventBuilder != null) {
                        ChipLogMarker sessionLogger = cardSession.logger;
                        KeyValuePair keyValuePairInfo = eventBuilder.toErrorResult(null);
                        String eventId = eventBuilder.buildKey();
                        ArrayList dataList = CardDependencies.singletonList(keyValuePairInfo);
                        EventLogger eventLogger = (EventLogger) sessionLogger;
                        KpiConfig kpiService = eventLogger.kpiService;
                        Objects.requireNonNull(kpiService);
                        String eventPayload;
                        try {
                            if (false) {
                                throw (EncodingException) null;
                            }
                            HashMap map = new HashMap<>();
                            for (KeyValuePair pair : (ArrayList<KeyValuePair>) dataList) {
                                map.put(pair.key, pair.value);
                            }
                            eventPayload = ((EventSender) kpiService.encoder).buildEventJson("eventId", eventId, map);
                        } catch (EncodingException e) {
                            eventPayload = KpiHelper.formatError(e, LoggerFactory.startMessage("eventId:", eventId, ", error: "));
                        }
                        String timestamp = EventLogger.nowUtcIso();
                        String userId = eventLogger.currentUserId();
                        KpiEvent.Builder eventBuilder2 = new KpiEvent.Builder("", 2, timestamp, userId);
                        eventBuilder2.payload = eventPayload;
                        eventBuilder2.category = "kpi";
                        KpiHelper.sendEvent(eventBuilder2, eventLogger);
                    }
                }
            }
        }

        // The transition reads the card channel's state and changes its flowState, only once the
        // current state's readiness test passes.
        CardChannel cardChannel = (CardChannel) ((FlowContext) this.flowContext).cardChannel;
        VerificationState2 verificationState6 = (VerificationState2) ((MultiTask) cardChannel.state).primary;

        // While a result is pending the state never moves, so the error stays on screen until it
        // is handled.
        if (verificationState6.resultHolder == null) {
            boolean resultReady;
            // Readiness by flow ordinal: 0 needs isViewReady and isSecondProgressDone, 1, 6 and 8
            // are ready at once, 2 to 4 wait until their stage's step is END, 5 waits for
            // isFlashEnabled, and 7 waits for isFinalFrameUp. Any other ordinal never moves.
            switch (verificationState6.flowState.ordinal()) {
                case 0:
                    resultReady = verificationState6.isViewReady && verificationState6.isSecondProgressDone;
                    break;
                case 1:
                case 6:
                case 8:
                    resultReady = true;
                    break;
                case 2:
                    resultReady = (CaptureStep) verificationState6.firstProgress.step == detectionStep;
                    break;
                case 3:
                    resultReady = (CaptureStep) verificationState6.secondProgress.step == detectionStep;
                    break;
                case 4:
                    resultReady = (CaptureStep) verificationState6.thirdProgress.step == detectionStep;
                    break;
                case 5:
                    resultReady = verificationState6.isFlashEnabled;
                    break;
                case 7:
                    resultReady = verificationState6.isFinalFrameUp;
                    break;
                default:
                    resultReady = false;
                    break;
            }

            // Move on to the state that follows the current one
            if (resultReady) {
                FlowState currentState = verificationState6.flowState;
                // nextState starts as CARD_CAPTURE_FIRST, which is also the result the successor
                // switch keeps for current ordinal 1.
                FlowState nextState = FlowState.CARD_CAPTURE_FIRST;
                if (currentState == nextState) {
                    // retryAttempts works as a kind code here. Values 1 to 6 keep the stage, 7 and
                    // 8 skip it, 0 is rejected by throwing, and any other value throws
                    // IllegalStateException with value minus one; 10 gives "Unexpected value: 9"
                    // and -1 gives "Unexpected value: -2".
                    int retryType = verificationState6.retryAttempts;
                    if (retryType == 0) {
                        throw null;
                    }
                    int retryIndex = retryType - 1;
                    boolean supported;
                    switch (retryIndex) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            supported = true;
                            break;
                        case 6:
                        case 7:
                            supported = false;
                            break;
                        default: {
                            StringBuilder builder = PaddedStringBuilders.newBuilder("Unexpected value: ");
                            if (retryType != 0) {
                                String message = builder.append(retryIndex).toString();
                                throw new IllegalStateException(message);
                            }
                            throw null;
                        }
                    }
                    // For kinds 7 and 8 the first capture stage is treated as the second.
                    if (!supported) {
                        currentState = captureScan;
                    }
                }
                // This check also catches a state rewritten just above. With retryAttempts 7,
                // CARD_CAPTURE_FIRST becomes CARD_CAPTURE_SECOND and then CARD_CAPTURE_THIRD, so
                // the successor of the third stage is chosen.
                if (currentState == captureScan) {
                    int retryType = verificationState6.retryAttempts;
                    if (retryType == 0) {
                        throw null;
                    }
                    int retryIndex = retryType - 1;
                    boolean supported2 = true;
                    switch (retryIndex) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            break;
                        case 6:
                        case 7:
                            supported2 = false;
                            break;
                        default: {
                            StringBuilder builder = PaddedStringBuilders.newBuilder("Unexpected value: ");
                            if (retryType != 0) {
                                String message = builder.append(retryIndex).toString();
                                throw new IllegalStateException(message);
                            }
                            throw null;
                        }
                    }
                    if (!supported2) {
                        currentState = captureState;
                    }
                }
                // Successor by ordinal: 0 gives INIT_END, 1 gives CARD_CAPTURE_FIRST, 2 gives
                // CARD_CAPTURE_SECOND, 3 gives CARD_CAPTURE_THIRD, 4 gives CHECK_SEND_IMAGE, 5
                // gives VERIFY_START, 6 gives VERIFY_WAIT, 7 gives END, and 8 gives NOP. Any other
                // ordinal throws IllegalStateException naming the state.
                switch (currentState.ordinal()) {
                    case 0:
                        nextState = FlowState.INIT_END;
                        break;
                    case 1:
                        break;
                    case 2:
                        nextState = captureScan;
                        break;
                    case 3:
                        nextState = captureState;
                        break;
                    case 4:
                        nextState = scanState;
                        break;
                    case 5:
                        nextState = initState;
                        break;
                    case 6:
                        nextState = FlowState.VERIFY_WAIT;
                        break;
                    case 7:
                        nextState = detectState;
                        break;
                    case 8:
                        nextState = FlowState.NOP;
                        break;
                    default: {
                        String message = "Unexpected value: " + currentState;
                        throw new IllegalStateException(message);
                    }
                }

                // The new state is stored before the timer check that follows, so a null timer
                // throws only after the state has already moved.
                verificationState6.flowState = nextState;

                BiometricManager timer = verificationState6.timer;
                Objects.toString(nextState);
                Objects.requireNonNull(timer);
            }
        }

        Objects.requireNonNull((CaptureHost) this.host);

        // The preview controller flag set at the start of this frame is cleared under the same
        // monitor.
        CameraPreviewController cameraPreviewController = ((DocumentVerificationFragment3) (CaptureHost) this.host).cameraController;
        synchronized (cameraPreviewController) {
            cameraPreviewController.initialized = false;
        }
    }

    /**
     * Logs the camera error under its enum name with an empty detail. Error ordinals 0, 1 and 2
     * end as UNSUPPORTED_DEVICE_ERROR and every other ordinal as FatalError.ERROR; for example,
     * ordinal 1 gives the unsupported-device dialog.
     */
    @Override
    public void onCameraError(CameraErrorCode cameraErrorCode) {
        BiometricManager biometricManager = (BiometricManager) this.biometricManager;
        Objects.toString(cameraErrorCode);
        Objects.requireNonNull(biometricManager);

        ChipLogMarker chipLogger = (ChipLogMarker) this.logger;
        String errorCodeName = cameraErrorCode.name();

        ((EventLogger) chipLogger).logError(errorCodeName, "");

        int ordinal = cameraErrorCode.ordinal();

        FatalError fatalError;
        if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
            fatalError = FatalError.UNSUPPORTED_DEVICE_ERROR;
        } else {
            fatalError = FatalError.ERROR;
        }

        finish(fatalError);
    }

    /**
     * Ends the flow at the user's request. It cancels pending KPI sends, records a cancel event,
     * dismisses the presenter with a cancel reason, resets the request task and reports CANCEL.
     */
    public void cancel() {
        ScreenState screenState = (ScreenState) ((FlowContext) this.flowContext).screenState;
        VerificationState2 sessionState = (VerificationState2) screenState.navigator.primary;
        KpiReporter kpiReporter = (KpiReporter) screenState.eventListener;
        // Any delayed sendTask queued on the screen's reporter is removed first, so it cannot fire
        // after the cancel.
        kpiReporter.handler.removeCallbacks(kpiReporter.sendTask);
        DocumentType2 sessionType = sessionState.session;
        int retryAttempts = sessionState.retryAttempts;

        if (sessionType != null) {
            ErrorCodeBuilder codeBuilder;
            if (sessionType.ordinal() != 4) {
                codeBuilder = null;
            } else {
                // Event code 5 is sent only for document type ordinal 4, and here toErrorResult
                // receives the same "SE80001" code that is stored on the presenter below.
                codeBuilder = new ErrorCodeBuilder(5, sessionType, retryAttempts);
            }

            if (codeBuilder != null) {
                ChipLogMarker logger = screenState.logger;
                KeyValuePair keyValuePairInfo = codeBuilder.toErrorResult("SE80001");
                String eventId = codeBuilder.buildKey();

                ArrayList dataList = CardDependencies.singletonList(keyValuePairInfo);
                EventLogger eventLogger = (EventLogger) logger;
                KpiConfig kpiService = eventLogger.kpiService;
                Objects.requireNonNull(kpiService);
                String eventPayload;
                try {
                    if (false) {
                        throw (EncodingException) null;
                    }
                    HashMap map = new HashMap<>();
                    for (KeyValuePair pair : (ArrayList<KeyValuePair>) dataList) {
                        map.put(pair.key, pair.value);
                    }
                    eventPayload = ((EventSender) kpiService.encoder).buildEventJson("eventId", eventId, map);
                } catch (EncodingException e) {
                    eventPayload = ErrorFormatter.format(e, LoggerFactory.startMessage("eventId:", eventId, ", error: "));
                }

                KpiEvent.Builder eventBuilder = new KpiEvent.Builder("", 2, EventLogger.nowUtcIso(), eventLogger.currentUserId());
                eventBuilder.payload = eventPayload;
                eventBuilder.category = "kpi";

                EventDispatcher.dispatch(eventLogger, new KpiEvent(eventBuilder), eventLogger.scheduler);
            }
        }

        ((MembershipType) screenState.presenter).dismiss();
        // The presenter is dismissed before reason and errorCode are assigned; both values are set
        // on the same MembershipType instance.
        ScreenResult presenter = screenState.presenter;
        CancelReason cancelReason = CancelReason.USER_CANCEL;
        MembershipType membership = (MembershipType) presenter;
        membership.reason = cancelReason;
        membership.errorCode = "SE80001";

        // This is the same reset as the END branch of onFrame, except that the callback receives
        // CANCEL instead of OK.
        RequestTask requestTask = (RequestTask) ((FlowContext) this.flowContext).requestTask;
        ViewState viewState = (ViewState) requestTask.input;
        Objects.requireNonNull(viewState);
        viewState.origin = new CardReaderPresenter();
        viewState.scale = 0.0D;

        MultiTask multiTask = (MultiTask) requestTask.extra;
        Objects.requireNonNull(multiTask);
        multiTask.primary = new VerificationState2();

        ViewLocationInfo viewLocationInfo = (ViewLocationInfo) requestTask.owner;
        viewLocationInfo.previewWidth = 0;
        viewLocationInfo.trimFrameRect = null;
        viewLocationInfo.licenseFrameRect = null;

        ((ResultCallback5) this.callback).onResult(ResultCode2.CANCEL);
    }

    /**
     * Updates the capture screen for the given verification state.
     *
     * @param verificationState current verification state
     */
    public void handleState(VerificationState2 verificationState) {
        // Local step constants used by the guide and toast checks further down: the guide checks
        // START and the toast checks SHOW_TOAST.
        CaptureStep captureState = CaptureStep.SHOW_TOAST;
        CaptureStep startState = CaptureStep.START;

        // With a pending result only the error dialog is handled. No frame, margin, preview,
        // guide, toast or label update happens on that call.
        if (verificationState.hasSession()) {
            handleError(verificationState.resultHolder);
            return;
        }

        // Without a license frame rectangle, the frame-outline updates below are skipped entirely.
        FrameRect licenseFrameRect = ((ViewLocationInfo) this.viewLocation).copy().licenseFrameRect;

        if (licenseFrameRect != null) {
            int left = licenseFrameRect.left;
            int top = licenseFrameRect.top;
            int width = licenseFrameRect.width;
            int height = licenseFrameRect.height;

            CaptureStep state = CaptureStep.CARD_FRAME_HEIGHT_CHANGED;

            // Ordinal 2 tests firstProgress and ordinal 4 tests thirdProgress for
            // CARD_FRAME_HEIGHT_CHANGED. Ordinal 3 with secondProgress is tested in the next
            // branch and posts the same rectangle.
            int condition1 = verificationState.flowState.ordinal();
            boolean heightCondition = condition1 != 2
                    ? condition1 == 4 && (CaptureStep) verificationState.thirdProgress.step == state
                    : (CaptureStep) verificationState.firstProgress.step == state;

            if (heightCondition) {
                DocumentVerificationFragment3 fragment = (DocumentVerificationFragment3) (CaptureHost) this.host;
                Objects.requireNonNull(fragment);
                // The rectangle is passed as left, top, right and bottom. Left 10, top 20, width
                // 300 and height 200 become (10, 20, 310, 220).
                ColorScheme colorScheme = new ColorScheme(fragment, left, top, left + width, top + height);
                Activity activity = fragment.getActivity();
                // runOnUiThread runs the update on the UI thread. When the fragment has no
                // activity, the update is dropped.
                if (activity != null) {
                    activity.runOnUiThread(colorScheme);
                }
            } else if (verificationState.flowState.ordinal() == 3 && (CaptureStep) verificationState.secondProgress.step == state) {
                DocumentVerificationFragment3 fragment = (DocumentVerificationFragment3) (CaptureHost) this.host;
                Objects.requireNonNull(fragment);
                ColorScheme colorScheme = new ColorScheme(fragment, left, top, left + width, top + height);
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(colorScheme);
                }
            } else {
                // When the active stage is at SEND_IMAGE or START, a zero rectangle is posted. Any
                // other step leaves the outline unchanged.
                CaptureStep sendImageState = CaptureStep.SEND_IMAGE;
                int condition2 = verificationState.flowState.ordinal();

                boolean clearFrame;
                if (condition2 != 2) {
                    if (condition2 != 3) {
                        if (condition2 != 4) {
                            clearFrame = false;
                        } else {
                            CaptureStep step = (CaptureStep) verificationState.thirdProgress.step;
                            clearFrame = step == sendImageState || step == startState;
                        }
                    } else {
                        CaptureStep step = (CaptureStep) verificationState.secondProgress.step;
                        clearFrame = step == sendImageState || step == startState;
                    }
                } else {
                    CaptureStep step = (CaptureStep) verificationState.firstProgress.step;
                    clearFrame = step == sendImageState || step == startState;
                }

                if (clearFrame) {
                    DocumentVerificationFragment3 fragment = (DocumentVerificationFragment3) (CaptureHost) this.host;
                    Objects.requireNonNull(fragment);
                    ColorScheme colorScheme = new ColorScheme(fragment, 0.0F, 0.0F, 0.0F, 0.0F);
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(colorScheme);
                    }
                }
            }
        }

        // Margin placement reads its own state from the chip components' connection, not the state
        // passed in.
        ChipComponents components = (ChipComponents) ((FlowContext) this.flowContext).chipComponents;
        VerificationState2 verificationState2 = (VerificationState2) components.connection.primary;

        boolean shouldReportLocationChange;

        if (verificationState2.isViewReady) {
            int condition1 = verificationState2.flowState.ordinal();

            // During any capture stage, a match is found if any of the three progress objects is
            // at UPDATE_CARD_FRAME_HEIGHT, not only the active stage's object.
            if (condition1 == 2 || condition1 == 3 || condition1 == 4) {
                CaptureStep heightUpdate = CaptureStep.UPDATE_CARD_FRAME_HEIGHT;
                shouldReportLocationChange = (CaptureStep) verificationState2.firstProgress.step == heightUpdate
                        || (CaptureStep) verificationState2.secondProgress.step == heightUpdate
                        || (CaptureStep) verificationState2.thirdProgress.step == heightUpdate;
            } else {
                shouldReportLocationChange = false;
            }
        } else {
            shouldReportLocationChange = false;
        }

        Integer currentLocationY;

        if (shouldReportLocationChange) {
            Objects.requireNonNull(components.logger);
            ViewBounds bounds = components.config.getBounds();
            // If any of minY, maxY, viewHeight, viewWidth or screenHeight is 0, no position is
            // computed and the margin stays unchanged.
            if (bounds.minY != 0 && bounds.maxY != 0 && bounds.viewHeight != 0 && bounds.viewWidth != 0 && bounds.screenHeight != 0) {
                Objects.requireNonNull(components.logger);
                int startVal = bounds.minY;

                // The same retryAttempts kind rule as in onFrame applies: kinds 1 to 6 allow a
                // random position, kinds 7 and 8 use the midpoint, and other values throw.
                int retryType = verificationState2.retryAttempts;
                if (retryType == 0) {
                    throw null;
                }
                int retryIndex = retryType - 1;
                boolean supported;
                switch (retryIndex) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        supported = true;
                        break;
                    case 6:
                    case 7:
                        supported = false;
                        break;
                    default: {
                        StringBuilder builder = PaddedStringBuilders.newBuilder("Unexpected value: ");
                        if (retryType != 0) {
                            String message = builder.append(retryIndex).toString();
                            throw new IllegalStateException(message);
                        }
                        throw null;
                    }
                }

                boolean isScanning;
                if (supported) {
                    int condition4 = verificationState2.flowState.ordinal();
                    // A random position is used only for flow ordinals 2 and 4. Ordinal 3, or
                    // kinds 7 and 8, fall back to the midpoint.
                    isScanning = condition4 == 2 || condition4 == 4;
                } else {
                    isScanning = false;
                }

                if (isScanning) {
                    int endVal = bounds.maxY;
                    // The range is maxY minus minY. A range below 20 yields null and no update;
                    // with minY 100 and maxY 115 the range is 15, so nothing is posted.
                    int range = endVal - startVal;
                    // A too narrow range leaves the position unchanged
                    if (range < 20) {
                        Objects.requireNonNull(components.logger);
                        currentLocationY = null;
                    } else {
                        Objects.requireNonNull(components.randomizer);
                        if (endVal >= startVal) {
                            // nextInt(range) returns a value from 0 to range minus 1. With minY
                            // 100 and maxY 300, y lies between 100 and 299, and a new Random is
                            // created on each call.
                            startVal += new Random().nextInt(range);
                        }
                        Objects.requireNonNull(components.logger);
                        Objects.requireNonNull(components.logger);
                        Objects.requireNonNull(components.logger);
                        currentLocationY = startVal;
                    }
                } else {
                    // Integer division truncates, so minY 101 and maxY 300 give a midpoint of 200.
                    startVal = (bounds.minY + bounds.maxY) / 2;
                    Objects.requireNonNull(components.logger);
                    currentLocationY = startVal;
                }
            } else {
                Objects.requireNonNull(components.logger);
                currentLocationY = null;
            }
        } else {
            currentLocationY = null;
        }

        // A computed y is posted as a TopMarginRunnable on the UI thread, while null leaves the
        // margin untouched.
        if (currentLocationY != null) {
            CaptureHost fragmenter = (CaptureHost) this.host;
            int targetY = currentLocationY;
            DocumentVerificationFragment3 f2 = (DocumentVerificationFragment3) fragmenter;
            Objects.requireNonNull(f2);
            TopMarginRunnable offsetRunnable = new TopMarginRunnable(f2, targetY);
            Activity activity = f2.getActivity();
            if (activity != null) {
                activity.runOnUiThread(offsetRunnable);
            }
        }

        // The frame artwork is chosen only for document type ordinal 4. Ordinals 0 to 3 only
        // null-check biometricManager, and higher ordinals do nothing.
        DocumentType2 documentType = verificationState.session;

        if (documentType != null) {
            int cType = documentType.ordinal();
            if (cType != 0 && cType != 1 && cType != 2 && cType != 3) {
                if (cType == 4) {
                    // The initial value is kept for the first stage when its step ordinal is 0 or
                    // 10, because that branch never reassigns it.
                    PassportFrameSpec frameSpec = PassportFrameSpec.PASSPORT_FIRST_NO_IMAGE;
                    FlowState currentState = verificationState.flowState;
                    CaptureStep firstDet = (CaptureStep) verificationState.firstProgress.step;
                    CaptureStep secondDet = (CaptureStep) verificationState.secondProgress.step;
                    CaptureStep thirdDet = (CaptureStep) verificationState.thirdProgress.step;

                    int stateOrdinal = currentState.ordinal();
                    // For each stage, step ordinal 4 selects the plain spec, 9 the OK spec, and 0
                    // or 10 the NO_IMAGE spec. Any other step, or any flow ordinal outside 2 to 4,
                    // gives null and nothing is posted.
                    if (stateOrdinal != 2) {
                        if (stateOrdinal == 3) {
                            int stepOrdinal = secondDet.ordinal();
                            if (stepOrdinal != 0) {
                                if (stepOrdinal == 4) {
                                    frameSpec = PassportFrameSpec.PASSPORT_SECOND;
                                } else if (stepOrdinal == 9) {
                                    frameSpec = PassportFrameSpec.PASSPORT_SECOND_OK;
                                } else if (stepOrdinal != 10) {
                                    frameSpec = null;
                                } else {
                                    frameSpec = PassportFrameSpec.PASSPORT_SECOND_NO_IMAGE;
                                }
                            } else {
                                frameSpec = PassportFrameSpec.PASSPORT_SECOND_NO_IMAGE;
                            }
                        } else if (stateOrdinal == 4) {
                            int stepOrdinal = thirdDet.ordinal();
                            if (stepOrdinal != 0) {
                                if (stepOrdinal == 4) {
                                    frameSpec = PassportFrameSpec.PASSPORT_THIRD;
                                } else if (stepOrdinal == 9) {
                                    frameSpec = PassportFrameSpec.PASSPORT_THIRD_OK;
                                } else if (stepOrdinal != 10) {
                                    frameSpec = null;
                                } else {
                                    frameSpec = PassportFrameSpec.PASSPORT_THIRD_NO_IMAGE;
                                }
                            } else {
                                frameSpec = PassportFrameSpec.PASSPORT_THIRD_NO_IMAGE;
                            }
                        } else {
                            frameSpec = null;
                        }
                    } else {
                        int stepOrdinal = firstDet.ordinal();
                        if (stepOrdinal != 0) {
                            if (stepOrdinal == 4) {
                                frameSpec = PassportFrameSpec.PASSPORT_FIRST;
                            } else if (stepOrdinal == 9) {
                                frameSpec = PassportFrameSpec.PASSPORT_FIRST_OK;
                            } else if (stepOrdinal != 10) {
                                frameSpec = null;
                            }
                        }
                    }

                    // The host's single frameUpdate runnable is reused. Title, description and
                    // image are cleared on each post so that only frameSpec is carried, and the
                    // fields hold whatever was set last when the runnable executes.
                    if (frameSpec != null) {
                        DocumentVerificationFragment3 host = (DocumentVerificationFragment3) (CaptureHost) this.host;
                        SendClass2 updateFrame = host.frameUpdate;
                        updateFrame.target = host.frameView;
                        updateFrame.title = null;
                        updateFrame.description = null;
                        updateFrame.image = null;
                        updateFrame.frameSpec = frameSpec;
                        Activity activity = host.getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(updateFrame);
                        }
                    }
                }
            } else {
                BiometricManager biometricManager = (BiometricManager) this.biometricManager;
                documentType.toString();
                Objects.requireNonNull(biometricManager);
            }
        }

        int currentState = verificationState.flowState.ordinal();
        // Mode 1 is chosen only when the active stage's progress reports done; everything else
        // gets mode 2. A finished second stage at flow ordinal 3 gives 1, while flow ordinal 5
        // always gives 2.
        int actionMode = (currentState != 2
                ? currentState != 3
                        ? currentState == 4 && verificationState.thirdProgress.isDone()
                        : verificationState.secondProgress.isDone()
                : verificationState.firstProgress.isDone()) ? 1 : 2;

        DocumentVerificationFragment3 host = (DocumentVerificationFragment3) (CaptureHost) this.host;
        ViewVisibilityRunnable visibilityTask = host.visibilityUpdate;
        visibilityTask.target = host.statusView;
        visibilityTask.mode = actionMode;
        Activity activity = host.getActivity();
        if (activity != null) {
            activity.runOnUiThread(visibilityTask);
        }

        CardReaderPresenter images = ((ViewState) ((ValueHolder) ((FlowContext) this.flowContext).viewState).payload).origin;
        CaptureStep successStep = CaptureStep.SUCCESS;
        int successState = verificationState.flowState.ordinal();
        // Success is tested on the active stage's step only. Ordinals outside 2 to 4 never count
        // as success.
        boolean succeeded = successState != 2
                ? successState != 3
                        ? successState == 4 && (CaptureStep) verificationState.thirdProgress.step == successStep
                        : (CaptureStep) verificationState.secondProgress.step == successStep
                : (CaptureStep) verificationState.firstProgress.step == successStep;

        if (succeeded) {
            DocumentVerificationFragment3 f2_2 = (DocumentVerificationFragment3) (CaptureHost) this.host;
            // On success the image from the payload presenter's host slot is shown. Otherwise the
            // shared dispatch runnable is posted with a null image, which runs on every call until
            // success.
            ErrorDetail frameDetection = (ErrorDetail) images.host;
            DispatchRunnable dispatchRunnable = f2_2.dispatchRunnable;
            dispatchRunnable.target = f2_2.previewView;
            dispatchRunnable.image = frameDetection;
            Activity a = f2_2.getActivity();
            if (a != null) {
                a.runOnUiThread(dispatchRunnable);
            }
        } else {
            DocumentVerificationFragment3 host3 = (DocumentVerificationFragment3) (CaptureHost) this.host;
            DispatchRunnable dispatchRunnable = host3.dispatchRunnable;
            dispatchRunnable.target = host3.previewView;
            dispatchRunnable.image = null;
            Activity a = host3.getActivity();
            if (a != null) {
                a.runOnUiThread(dispatchRunnable);
            }
        }

        int currentState2 = verificationState.flowState.ordinal();
        // A guide is chosen only when the active stage's step is START, and each stage has its own
        // guide type.
        CardGuideType guideType;
        if (currentState2 != 2) {
            if (currentState2 != 3) {
                if (currentState2 == 4 && (CaptureStep) verificationState.thirdProgress.step == startState) {
                    guideType = CardGuideType.PASSPORT_THIRD;
                } else {
                    guideType = null;
                }
            } else if ((CaptureStep) verificationState.secondProgress.step == startState) {
                guideType = CardGuideType.PASSPORT_SECOND;
            } else {
                guideType = null;
            }
        } else if ((CaptureStep) verificationState.firstProgress.step == startState) {
            guideType = CardGuideType.PASSPORT_FIRST;
        } else {
            guideType = null;
        }

        if (guideType != null) {
            DocumentVerificationFragment3 host3 = (DocumentVerificationFragment3) (CaptureHost) this.host;
            Objects.requireNonNull(host3);
            // The guide uses a new DispatchRunnable built for the guide type, not the shared
            // preview runnable.
            DispatchRunnable setScanningGuide = new DispatchRunnable(host3, guideType);
            Activity a = host3.getActivity();
            if (a != null) {
                a.runOnUiThread(setScanningGuide);
            }
        }

        // A toast is chosen only when the active stage's step is SHOW_TOAST, and it is posted
        // through FragmentUtils.postToast.
        CardScanToast toastType = null;

        int currentState3 = verificationState.flowState.ordinal();
        if (currentState3 != 2) {
            if (currentState3 != 3) {
                if (currentState3 == 4 && (CaptureStep) verificationState.thirdProgress.step == captureState) {
                    toastType = CardScanToast.PASSPORT_THIRD;
                }
            } else if ((CaptureStep) verificationState.secondProgress.step == captureState) {
                toastType = CardScanToast.PASSPORT_SECOND;
            }
        } else if ((CaptureStep) verificationState.firstProgress.step == captureState) {
            toastType = CardScanToast.PASSPORT_FIRST;
        }

        if (toastType != null) {
            DocumentVerificationFragment3 host4 = (DocumentVerificationFragment3) (CaptureHost) this.host;
            Objects.requireNonNull(host4);
            FragmentUtils.postToast(host4, new AnimatedMessageListener(host4, toastType));
        }

        int progress = verificationState.flowState.ordinal();

        // Flow ordinals 1 and 8 run a TaskDispatcher on the UI thread. Ordinals 5 and 6 post a
        // ResetLabelAction with argument 1 as a dialog, and other ordinals post nothing.
        if (progress != 1 && progress != 8) {
            if (progress == 5 || progress == 6) {
                DocumentVerificationFragment3 host5 = (DocumentVerificationFragment3) (CaptureHost) this.host;
                Objects.requireNonNull(host5);
                FragmentUtils.postDialog(host5, new ResetLabelAction(host5, 1));
            }
        } else {
            DocumentVerificationFragment3 host5 = (DocumentVerificationFragment3) (CaptureHost) this.host;
            Objects.requireNonNull(host5);
            TaskDispatcher updateLabelTask = new TaskDispatcher(host5);
            Activity act = host5.getActivity();
            if (act != null) {
                act.runOnUiThread(updateLabelTask);
            }
        }
    }

    /**
     * Shows the dialog that fits the pending error, unless it was already dismissed.
     *
     * @param kycError pending error of the flow
     */
    public void handleError(PendingRequest kycError) {
        // FatalError.ERROR is the fallback for error ordinals not mapped in the final switch.
        FatalError fatalError = FatalError.ERROR;

        // An error already marked dismissed is ignored, so each frame does not post its dialog
        // again.
        if (kycError.dismissed) {
            return;
        }

        ErrorCode3 error = (ErrorCode3) kycError.error;
        // The preset value is kept for error ordinal 0. Ordinal 1 selects NO_FACE_DETECTED, 3 and
        // 4 select NETWORK_ERROR_INIT, and the rest go on to the later checks.
        DocumentRestartDialogType dialog = DocumentRestartDialogType.FRONT_AND_DIAGONAL_NOT_MATCH;
        int ordinal = error.ordinal();
        AutoVerificationRestartDialogType dialog2 = null;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 3 && ordinal != 4) {
                    dialog = null;
                } else {
                    dialog = DocumentRestartDialogType.NETWORK_ERROR_INIT;
                }
            } else {
                dialog = DocumentRestartDialogType.NO_FACE_DETECTED;
            }
        }

        // After the restart dialog is posted, the dismissed flag is set on the result held by the
        // reader holder reached through the host presenter's flowContext, not on kycError
        // directly.
        if (dialog != null) {
            DocumentVerificationFragment3 host = (DocumentVerificationFragment3) (CaptureHost) this.host;
            Objects.requireNonNull(host);
            FragmentUtils.postErrorDialog(host, new ValueHolder(dialog));
            ((VerificationState2) ((ReaderHolder) ((FlowContext) host.presenter.flowContext).readerHolder).reader.primary).resultHolder.dismissed = true;
            return;
        }

        // Only error ordinal 2 selects the automatic verification restart dialog.
        ErrorCode3 error2 = (ErrorCode3) kycError.error;
        AutoVerificationRestartDialogType errorType = AutoVerificationRestartDialogType.ERROR;
        if (error2.ordinal() == 2) {
            dialog2 = errorType;
        }

        // The generic dialog for error ordinal 2 marks the result as dismissed, so it is posted
        // only once.
        if (dialog2 != null) {
            VerificationState2 detectionState = (VerificationState2) ((ReaderHolder) ((FlowContext) this.flowContext).cardReaderHolder).reader.primary;
            DocumentVerificationFragment3 host = (DocumentVerificationFragment3) (CaptureHost) this.host;
            DialogAction1 dialogAction1 = detectionState.handler;
            // The dialog action receives the dialog type, the handler from the card reader state
            // and the value 0.
            FragmentUtils.postDialog(host, new ShowDialogAction2(dialog2, dialogAction1, 0));
            kycError.dismissed = true;
            return;
        }

        // Ordinals 5, 6 and 17 map to MAINTENANCE, 9 to SCREEN_TIMEOUT and 10 to TOKEN_EXPIRED;
        // anything else keeps ERROR. For example, ordinal 17 shows the maintenance dialog.
        ErrorCode3 error3 = (ErrorCode3) kycError.error;
        FatalError maintenance = FatalError.MAINTENANCE;
        int ordinal1 = error3.ordinal();
        if (ordinal1 != 5 && ordinal1 != 6 && ordinal1 != 17) {
            switch (ordinal1) {
                case 9:
                    fatalError = FatalError.SCREEN_TIMEOUT;
                    break;
                case 10:
                    fatalError = FatalError.TOKEN_EXPIRED;
                    break;
                default:
                    break;
            }
        } else {
            fatalError = maintenance;
        }

        // Title and message are written onto the enum constant itself. Enum constants are single
        // shared instances, so this text stays on that constant for any later dialog built from
        // it, including those from finish.
        fatalError.titleText = kycError.title;
        fatalError.messageText = kycError.message;

        DocumentVerificationFragment3 host = (DocumentVerificationFragment3) (CaptureHost) this.host;
        Objects.requireNonNull(host);

        // The dialog is posted and then the reader holder's pending result is marked dismissed,
        // which stops handleError from reposting it on later frames.
        DialogAction dialogAction = new DialogAction(fatalError, 1);
        FragmentUtils.postDialog(host, dialogAction);

        ((VerificationState2) ((ReaderHolder) ((FlowContext) host.presenter.flowContext).readerHolder).reader.primary).resultHolder.dismissed = true;
    }

    /**
     * Reports the fatal error and shows its dialog.
     *
     * @param fatalError error that ends the flow
     */
    public void finish(FatalError fatalError) {
        // Only FatalError codes 1, 4, 5 and 6 report an error code through the reader. For
        // example, code 5 reports CAMERA_PERMISSION_REFUSED_NOW, while any other code is only
        // null-checked.
        ReaderHolder errorReporter = (ReaderHolder) ((FlowContext) this.flowContext).errorReporter;

        switch (fatalError.code) {
            case 1:
                errorReporter.reader.reportError(ErrorCode3.CAMERA_PERMISSION_ALREADY_REFUSED);
                break;
            case 4:
                errorReporter.reader.reportError(ErrorCode3.UNEXPECTED);
                break;
            case 5:
                errorReporter.reader.reportError(ErrorCode3.CAMERA_PERMISSION_REFUSED_NOW);
                break;
            case 6:
                errorReporter.reader.reportError(ErrorCode3.UNSUPPORTED_DEVICE);
                break;
            default:
                Objects.requireNonNull(errorReporter);
                break;
        }

        DocumentVerificationFragment3 host = (DocumentVerificationFragment3) (CaptureHost) this.host;
        Objects.requireNonNull(host);

        // The dialog is posted for every fatal error, whether or not an error code was reported
        // above.
        DialogAction dialogAction = new DialogAction(fatalError, 1);
        FragmentUtils.postDialog(host, dialogAction);

        ((VerificationState2) ((ReaderHolder) ((FlowContext) host.presenter.flowContext).readerHolder).reader.primary).resultHolder.dismissed = true;
    }

    /**
     * Logs the exception under the camera error's enum name and always ends the flow with
     * FatalError.ERROR, whatever the error ordinal is.
     */
    @Override
    public void onCameraException(CameraErrorCode cameraErrorCode, Exception exception) {
        BiometricManager biometricManager = (BiometricManager) this.biometricManager;
        Objects.toString(cameraErrorCode);
        Objects.toString(exception);
        Objects.requireNonNull(biometricManager);

        ChipLogMarker chipLogger = (ChipLogMarker) this.logger;
        String errorCodeName = cameraErrorCode.name();

        ((EventLogger) chipLogger).logException(errorCodeName, exception);

        finish(FatalError.ERROR);
    }
}
