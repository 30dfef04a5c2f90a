/*
 * Runs a camera-driven face verification session. Each preview frame enters onFrame, which checks
 * the screen timeout, scales the frame and tracks the face rectangle. It then runs the checks for
 * the current phase (front capture, muscle step, flash colours), queues uploads, and moves the
 * shared VerifyState to its next step or phase before handing it to updateUi. The components
 * object supplies every collaborator, and each one reads and writes VerifyState objects kept in
 * StepController.state fields, so the order of work inside onFrame decides what later work sees in
 * the same frame. Camera failures go through showError, while completion and reportCancel fill the
 * result, reset the session objects and report a ResultCode to the callback.
 */
package app.chip;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import app.chip.CameraFrame;
import app.chip.FlashColors;
import app.chip.StepController;
import app.chip.Helpers;
import holders.ValueHolder;
import jp.co.jaldevik.my.R;
import app.chip.BiometricManager;
import app.chip.MessageBuilder;
import reporting.ErrorText;
import app.chip.LogDispatcher;
import app.chip.SessionResetter;
import app.chip.ResultCollector;
import app.chip.RetryFilter;
import app.chip.MatchJudgement;
import app.chip.MatchLevel;
import slots.Slot;
import app.chip.ResultStatus;
import app.chip.StepTimer;
import app.chip.FrameOutWatcher;

/**
 * onFrame is the per-frame driver and updateUi renders one VerifyState. showError, reportCancel
 * and the camera failure callbacks end the flow early, each through its own path.
 */
public final class FaceVerifyPresenter implements CaptureListener, RequestCallback {
    /**
     * Each use casts this to FaceVerificationFragment. onFrame reads its controller on entry, so a
     * frame that arrives before this field is set ends in a NullPointerException.
     */
    public ViewRef view;
    /**
     * Receives ResultCode.OK each time onFrame runs its COMPLETE branch, and ResultCode.CANCEL
     * from reportCancel.
     */
    public FlowCallback2 callback;
    public AlphaControl alphaControl;
    /**
     * One-shot opacity request. The completion branch of onFrame and reportCancel pass it to
     * alphaControl and then set it to null, so each assignment is applied once.
     */
    public Float pendingOpacity = null;
    public HttpClient httpClient;
    /**
     * Every collaborator used by onFrame and updateUi is reached through this bundle, and most of
     * them hold a controller whose state is cast to VerifyState.
     */
    public FaceCaptureComponents components;
    public BiometricManager biometricManager;
    /**
     * Each use casts this to AnalyticsTracker.
     */
    public AnalyticsHost analytics;
    public FaceTracker faceTracker;
    public Dispatcher dispatcher;
    /**
     * updateUi reads value from this when the flash mode has ordinal 3.
     */
    public FlashColors flashColors;
    public TimeoutChecker timeoutChecker;

    /**
     * Stores the injected collaborators only. view, callback and alphaControl are not set here and
     * must be assigned through their public fields before frames or results arrive.
     */
    public FaceVerifyPresenter(HttpClient httpClient, FaceCaptureComponents components, BiometricManager biometricManager,
            AnalyticsHost analytics, FaceTracker faceTracker, UiDispatcher dispatcher, FlashColors flashColors,
            TimeoutChecker timeoutChecker) {
        this.httpClient = httpClient;
        this.components = components;
        this.biometricManager = biometricManager;
        this.analytics = analytics;
        this.faceTracker = faceTracker;
        this.dispatcher = dispatcher;
        this.flashColors = flashColors;
        this.timeoutChecker = timeoutChecker;
    }

    /**
     * Handles this callback as an open failure. The generic ERROR screen is shown first, then the
     * native code is reported under OPEN_FAILURE.
     */
    @Override
    public final void onProgress(int errorCode) {
        showError(FaceFatalErrorType.ERROR);
        AnalyticsHost analytics = this.analytics;
        // For errorCode -3 the reported detail is "nativeErrorCode: -3".
        String detail = "nativeErrorCode: " + errorCode;
        ((AnalyticsTracker) analytics).reportFailure("OPEN_FAILURE", detail);
    }

    /**
     * Processes one camera frame in a fixed order: screen timeout, frame scaling, face rectangle
     * tracking, and the phase checks (or result collection and reset in COMPLETE). Then come
     * upload scheduling, the step or phase advance, and finally updateUi with the state read at
     * entry. The preview controller's initialized flag is set on entry and cleared on the way out.
     */
    @Override
    public final void onFrame(CameraFrame frame) {
        // flashPhase is compared against the region state below, and it also becomes the phase
        // that follows ordinal 3 in the phase switch near the end.
        VerificationStep2 flashPhase = VerificationStep2.FACE_FLASH;
        // nextPhase starts as COMPLETE. It selects the COMPLETE branch below and is reused in the
        // phase switch, where ordinal 6 leaves it unchanged so that phase moves to COMPLETE.
        VerificationStep2 nextPhase = VerificationStep2.COMPLETE;
        // initialized is set under the controller's own monitor, so code that synchronizes on the
        // same controller sees a consistent flag while this frame is in progress. The matching
        // reset happens at the end of onFrame.
        CameraPreviewController gate = ((FaceVerificationFragment) view).controller;
        synchronized (gate) {
            gate.initialized = true;
        }
        // The screen timeout is checked only while no error is recorded, so once a session has an
        // error no SCREEN_TIMEOUT failure is raised on top of it.
        FaceScreenTimeout screenTimeout = this.components.screenTimeout;
        if (!((VerifyState) screenTimeout.primary.state).hasError()) {
            try {
                if (screenTimeout.secondary.isExpired(TimeoutKind.FACE)) {
                    screenTimeout.primary.fail(FaceErrorCode.SCREEN_TIMEOUT);
                }
            } catch (KycSessionException exception) {
                // If the expiry query itself throws KycSessionException, the session fails as
                // UNEXPECTED and the exception is attached.
                screenTimeout.primary.failWith(FaceErrorCode.UNEXPECTED, exception);
            }
        }
        // Frame conversion runs only while the processor's state reports capturing. Otherwise
        // images.original and images.scaled are not refreshed by this frame, and the checks below
        // see the previous values.
        StepController frameProcessor = this.components.frameProcessor;
        if (((VerifyState) ((StepController) frameProcessor.state).state).isCapturing()) {
            // The converted frame becomes images.original, which is the source for every saved
            // copy (cyan, black, random, muscle) later in this method.
            ErrorDetail image = ((FaceImageConverter) frameProcessor.primary).toImage(frame);
            CaptureActions actions = (CaptureActions) frameProcessor.secondary;
            actions.images.original = image;
            FaceImageConverter verifier = actions.verifier;
            // bounds is refreshed through updateBounds before the width is read, and again before
            // the height is read.
            image.updateBounds();
            int width = (int) image.bounds.width();
            image.updateBounds();
            int height = (int) image.bounds.height();
            // scale to a fixed height of 640 px, then apply the image rotation
            float targetHeight = 640;
            // Example: a 1280x720 frame gives 640 / 720 * 1280 = 1137.8, truncated to 1137. The
            // target rect is therefore 1137 x 640 before rotation.
            verifier.rect.set(0.0F, 0.0F, (int) (targetHeight / (height * 1.0F) * width), targetHeight);
            // Rotating by the negative image rotation and mapping the rect gives its axis-aligned
            // bounds. For a rotation of 90, the 1137 x 640 rect becomes 640 wide and 1137 tall;
            // for 0 or 180 the dimensions stay as computed.
            verifier.matrix.setRotate(-image.rotation);
            verifier.matrix.mapRect(verifier.rect);
            int scaledWidth = (int) verifier.rect.width();
            int scaledHeight = (int) verifier.rect.height();
            Bitmap source = image.bitmap;
            // The source bitmap is resized directly to the mapped dimensions with filtering
            // enabled. It is not rotated here; the rotation is recorded alongside it in
            // scaledImage instead.
            Bitmap bitmap = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true);
            // scaledImage is a single object owned by the verifier and refilled through set on
            // each captured frame. images.scaled is assigned that same reference, not a separate
            // object.
            verifier.scaledImage.set(bitmap, image.rotation);
            ErrorDetail scaled = verifier.scaledImage;
            actions.verifier.store(scaled);
            actions.images.scaled = scaled;
        }
        // The monitor's state at entry is kept in current. Its phase chooses the branch below, and
        // the same object goes to updateUi at the end, even if the completion branch replaces the
        // resetter's state in between.
        VerifyState current = (VerifyState) this.components.monitor.controller.state;
        VerificationStep2 phase = current.initStep;
        // Every branch up to the upload section assigns true here. The phase advancer section
        // further down may then replace it with false or with advancePending.
        boolean proceed;
        // Face phases go through rectangle tracking and the per-phase check, and COMPLETE collects
        // the result. Any other phase only keeps proceed true.
        if (phase.isFacePhase()) {
            FaceRegionUpdater regionUpdater = this.components.faceRegionUpdater;
            VerifyState regionState = (VerifyState) regionUpdater.controller.state;
            // Labeled block, so the flash colour steps can skip detection with a single break.
            regionUpdate: {
                if (regionState.isCapturing() && !regionState.hasError()) {
                    // In the flash phase, updateUi shows step ordinals 6, 7 and 8 as the cyan,
                    // black and random flash frames. Face detection is skipped for those steps,
                    // and sampleRect and targetRect keep their values from an earlier frame.
                    if (regionState.initStep == flashPhase) {
                        int stepOrdinal = ((CaptureFlowState) regionState.currentStep()).ordinal();
                        if (stepOrdinal == 6 || stepOrdinal == 7 || stepOrdinal == 8) {
                            break regionUpdate;
                        }
                    }
                    ErrorDetail scaledImage = regionUpdater.actions.images.scaled;
                    FaceTracker tracker = regionUpdater.faceTracker;
                    Slot faceRect = tracker.sampleRect;
                    PoseChecks detector = tracker.detector;
                    Bitmap bitmap = scaledImage.bitmap;
                    // Runs the "Default" detector on the scaled bitmap. No face clears sampleRect
                    // to empty, and an empty sampleRect is what the frame-out check below treats
                    // as a missed face.
                    Rect rect = ((TfFaceDetector) detector).detectFace(bitmap, "Default");
                    if (rect != null) {
                        ((Rect) faceRect.value).set(rect);
                    } else {
                        ((Rect) faceRect.value).setEmpty();
                    }
                    // mapper.primary is the Matrix and mapper.secondary the RectF reused for this
                    // mapping; mapper.state holds the integer result.
                    StepController mapper = tracker.mapper;
                    Slot sourceRect = tracker.sampleRect;
                    Slot previewRect = tracker.frameRect;
                    int width = scaledImage.bitmap.getWidth();
                    int height = scaledImage.bitmap.getHeight();
                    // mirror the detected face horizontally and scale it into preview coordinates
                    ((RectF) mapper.secondary).set((Rect) sourceRect.value);
                    RectF mapped = (RectF) mapper.secondary;
                    float previewWidth = ((Rect) previewRect.value).width();
                    float previewHeight = ((Rect) previewRect.value).height();
                    // Example: with a 640-wide image, a face spanning x 100 to 300 is mirrored
                    // about x = 320 to span 340 to 540 (mapRect orders the edges). A 1080-wide
                    // preview then scales it by 1080 / 640 = 1.6875, giving 573.75 to 911.25.
                    float imageWidth = width;
                    float imageHeight = height;
                    ((Matrix) mapper.primary).reset();
                    ((Matrix) mapper.primary).preScale(-1.0F, 1.0F, imageWidth / 2.0F, 0.0F);
                    ((Matrix) mapper.primary).postScale(previewWidth / imageWidth, previewHeight / imageHeight);
                    ((Matrix) mapper.primary).mapRect(mapped);
                    RectF adjusted = (RectF) mapper.secondary;
                    // If the preview aspect ratio differs from the image ratio by 0.05 or more,
                    // the mapped rect is narrowed symmetrically to width * previewRatio. Within
                    // that tolerance it is used as mapped.
                    float previewRatio = (float) ((Rect) previewRect.value).width() / ((Rect) previewRect.value).height();
                    if (!(Math.abs(previewRatio - imageWidth / imageHeight) < 0.05F)) {
                        // Example: previewRatio 0.4737 and a mapped width of 337.5 give excess
                        // 337.5 * (1 - 0.4737) = 177.6. Each side moves in by 88.8, leaving a
                        // width of about 159.9.
                        float excess = adjusted.width() - adjusted.width() * previewRatio;
                        float left = adjusted.left;
                        float half = excess / 2.0F;
                        adjusted.left = left + half;
                        adjusted.right -= half;
                    }
                    // The int casts truncate each edge toward zero, so 573.75 becomes 573 and
                    // 911.25 becomes 911.
                    Slot target = (Slot) mapper.state;
                    RectF bounds = (RectF) mapper.secondary;
                    int left = (int) bounds.left;
                    int top = (int) bounds.top;
                    int right = (int) bounds.right;
                    int bottom = (int) bounds.bottom;
                    ((Rect) target.value).set(left, top, right, bottom);
                    Slot result = (Slot) mapper.state;
                    // targetRect receives the mapped rect, or becomes empty when the result slot
                    // is null. classifyRect reads this field in the muscle branch.
                    Slot mappedRect = tracker.targetRect;
                    if (result != null) {
                        ((Rect) mappedRect.value).set((Rect) result.value);
                    } else {
                        ((Rect) mappedRect.value).setEmpty();
                    }
                }
            }
            // Ordinal 2 is served by the front step. Ordinal 3 is served by the frame-out watcher,
            // muscle step and hold timer, and ordinal 4 by the flash step and flash sequencer.
            // Other face phases only set proceed.
            int phaseOrdinal = phase.ordinal();
            if (phaseOrdinal != 2) {
                if (phaseOrdinal != 3) {
                    if (phaseOrdinal == 4) {
                        // The flash check needs the flash state to be both in a flash phase and
                        // capturing, and it needs an original bitmap from a captured frame.
                        FlashStep flashStep = this.components.flashStep;
                        VerifyState flashState = (VerifyState) flashStep.controller.state;
                        if (flashState.initStep.isFlash() && flashState.isCapturing()) {
                            CapturedImages images = flashStep.actions.images;
                            ErrorDetail original = images.original;
                            if (original != null && original.bitmap != null) {
                                ErrorDetail scaled = images.scaled;
                                // Step ordinals 3 and 4 run the face check, 6 to 8 keep the colour
                                // frames, and 9 signals the completion object. Any other step does
                                // nothing here.
                                switch (((CaptureFlowState) flashState.currentStep()).ordinal()) {
                                    case 3:
                                    case 4: {
                                        // The check uses mode 3 here. faceCheck is the field
                                        // updateUi reads to choose the on-screen notice.
                                        int check = flashStep.faceChecker.processFrame(scaled, 3);
                                        ((VerifyState) flashStep.controller.state).faceCheck = check;
                                        // A result at ordinal 7 turns the frame on if it is off,
                                        // and advances if it is already on. Ordinal 8 only turns
                                        // it on. The other listed ordinals mark the frame to go
                                        // off if it is on. Ordinals not listed, such as 15, change
                                        // nothing.
                                        switch (ResultLevels.ordinal(check)) {
                                            case 0:
                                            case 1:
                                            case 2:
                                            case 3:
                                            case 4:
                                            case 5:
                                            case 6:
                                            case 9:
                                            case 10:
                                            case 11:
                                            case 12:
                                            case 13:
                                            case 14:
                                                if (flashState.currentStep().isFrameOn()) {
                                                    ((VerifyState) flashStep.controller.state).frameOffPending = true;
                                                }
                                                break;
                                            case 7:
                                                if (flashState.currentStep().isFrameOff()) {
                                                    flashStep.controller.requestFrameOn();
                                                }
                                                if (flashState.currentStep().isFrameOn()) {
                                                    flashStep.controller.advance();
                                                }
                                                break;
                                            case 8:
                                                if (flashState.currentStep().isFrameOff()) {
                                                    flashStep.controller.requestFrameOn();
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                        break;
                                    }
                                    case 6:
                                    case 7:
                                    case 8: {
                                        int flashMode = flashState.flashMode;
                                        // whether the current flash colour step matches the configured flash mode
                                        boolean matches;
                                        // Matching by mode ordinal: 1 accepts FRAME_CYAN,
                                        // FRAME_BLACK or FRAME_RANDOM; 2 accepts FRAME_BLACK or
                                        // FRAME_RANDOM; 3 accepts FRAME_RANDOM only. Any other
                                        // ordinal, a zero mode or a null step accepts nothing. For
                                        // example, mode ordinal 2 on FRAME_CYAN skips the cyan
                                        // test, fails the black test and ends with matches false.
                                        modeCheck: {
                                            if (flashState.currentStep() != null && flashMode != 0) {
                                                CaptureFlowState step = (CaptureFlowState) flashState.currentStep();
                                                int modeOrdinal = ResultLevels.ordinal(flashMode);
                                                blackOrRandom: {
                                                    if (modeOrdinal != 1) {
                                                        if (modeOrdinal != 2) {
                                                            if (modeOrdinal != 3) {
                                                                matches = false;
                                                                break modeCheck;
                                                            }
                                                            break blackOrRandom;
                                                        }
                                                    } else if (step == CaptureFlowState.FRAME_CYAN) {
                                                        matches = true;
                                                        break modeCheck;
                                                    }
                                                    if (step == CaptureFlowState.FRAME_BLACK) {
                                                        matches = true;
                                                        break modeCheck;
                                                    }
                                                }
                                                matches = step == CaptureFlowState.FRAME_RANDOM;
                                            } else {
                                                matches = false;
                                            }
                                        }
                                        // On a matching step, the counter picks the image to keep.
                                        // A count of 3 stores a copy of the original as cyanImage,
                                        // 6 as blackImage, and 9 as randomImage together with its
                                        // colour text. Any other count keeps nothing for this
                                        // frame.
                                        if (matches) {
                                            int count = flashStep.counter.count;
                                            if (count != 3) {
                                                if (count != 6) {
                                                    if (count != 9) {
                                                        break;
                                                    }
                                                    CaptureActions actions = flashStep.actions;
                                                    ErrorDetail copy = actions.verifier.copy(original);
                                                    actions.verifier.store(copy);
                                                    actions.images.randomImage = copy.bitmap;
                                                    CaptureActions colorActions = flashStep.actions;
                                                    // The alpha byte is masked off and the colour is
                                                    // written as six lowercase hex digits, so 0xFF00FFFF
                                                    // becomes "#00ffff".
                                                    String colorHex = String.format("#%06x",
                                                            Integer.valueOf(flashStep.colors.value & 0xffffff));
                                                    colorActions.images.randomColor = colorHex;
                                                    break;
                                                }
                                                CaptureActions actions = flashStep.actions;
                                                ErrorDetail copy = actions.verifier.copy(original);
                                                actions.verifier.store(copy);
                                                actions.images.blackImage = copy.bitmap;
                                                break;
                                            }
                                            CaptureActions actions = flashStep.actions;
                                            ErrorDetail copy = actions.verifier.copy(original);
                                            actions.verifier.store(copy);
                                            actions.images.cyanImage = copy.bitmap;
                                        }
                                        break;
                                    }
                                    // Step ordinal 9 only signals the completion object; the
                                    // images are not touched.
                                    case 9:
                                        flashStep.completion.signal();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        // The sequencer runs for any flash phase, whether or not the flash step
                        // above found a usable frame. It steps through the colour sequence using
                        // its counter and the flash mode.
                        FlashSequencer sequencer = this.components.flashSequencer;
                        VerifyState sequenceState = (VerifyState) sequencer.controller.state;
                        if (sequenceState.initStep.isFlash()) {
                            int sequenceMode = sequenceState.flashMode;
                            switch (((CaptureFlowState) sequenceState.currentStep()).ordinal()) {
                                // Step ordinal 5 in mode 1 prepares the colour run. The counter
                                // restarts at 1, a random colour from flash_color_random is stored
                                // in colors.value, the step advances and KPI event 18 is sent. In
                                // other modes step 5 stays as it is.
                                case 5: {
                                    proceed = true;
                                    if (sequenceMode == 1) {
                                        sequencer.counter.count = 1;
                                        FlashColors colors = sequencer.colors;
                                        TypedArray array = ((Resources) colors.key.value)
                                                .obtainTypedArray(R.array.flash_color_random);
                                        // nextInt throws IllegalArgumentException if the typed
                                        // array is empty, and getColor falls back to 0 for an
                                        // entry that holds no colour. The array is recycled right
                                        // after the single read.
                                        int color = array.getColor(new Random().nextInt(array.length()), 0);
                                        array.recycle();
                                        colors.value = color;
                                        sequencer.controller.advance();
                                        AnalyticsHost sequenceAnalytics = sequencer.analytics;
                                        KpiParam param = FaceKpi.param(18, null);
                                        String eventId = FaceKpi.eventIdOf(18);
                                        ArrayList params = FlowHelpers.listOf(param);
                                        AnalyticsTracker tracker = (AnalyticsTracker) sequenceAnalytics;
                                        ValueHolder encoderHolder = tracker.encoder;
                                        String message;
                                        try {
                                            // Parameters are put into a map keyed by KpiParam.key,
                                            // so a repeated key keeps its last value. The map is
                                            // then encoded together with the event id.
                                            HashMap map = new HashMap<>();
                                            for (KpiParam entry : (ArrayList<KpiParam>) params) {
                                                map.put(entry.key, entry.value);
                                            }
                                            message = ((JsonEncoder) encoderHolder.value).encode("eventId", eventId, map);
                                        } catch (EncodingException exception) {
                                            // If encoding fails, the payload becomes an error text
                                            // naming the event id, and the event is still sent.
                                            message = KpiSender.errorMessage(exception,
                                                    Helpers.concat("eventId:", eventId, ", error: "));
                                        }
                                        // The event carries the tracker's session id and the
                                        // current timestamp, and it is tagged with the category
                                        // kpi before sending.
                                        KpiEvent.Builder builder = new KpiEvent.Builder("", 2,
                                                AnalyticsTracker.timestamp(), tracker.sessionId());
                                        builder.payload = message;
                                        builder.category = "kpi";
                                        KpiSender.send(builder, tracker);
                                        proceed = true;
                                    }
                                    break;
                                }
                                // In step ordinal 6 with mode 2, the counter is compared with
                                // maxRepeats before it is incremented. With a limit of 3 and a
                                // start of 1, the advance happens on the frame that sees count 3,
                                // and the counter ends at 4. In other modes the step neither
                                // advances nor counts.
                                case 6: {
                                    if (sequenceMode == 2) {
                                        int limit = FlowHelpers.maxRepeats(sequenceMode);
                                        if (sequencer.counter.count >= limit) {
                                            sequencer.controller.advance();
                                        }
                                        FlashCounter counter = sequencer.counter;
                                        int count = counter.count;
                                        proceed = true;
                                        counter.count = count + 1;
                                        break;
                                    }
                                    proceed = true;
                                    break;
                                }
                                // Steps 7 and 8 apply the same compare-then-increment rule for
                                // modes 3 and 4 respectively. In any other mode these steps
                                // neither advance nor count.
                                case 7: {
                                    if (sequenceMode == 3) {
                                        int limit = FlowHelpers.maxRepeats(sequenceMode);
                                        if (sequencer.counter.count >= limit) {
                                            sequencer.controller.advance();
                                        }
                                        sequencer.counter.count++;
                                    }
                                    proceed = true;
                                    break;
                                }
                                case 8: {
                                    if (sequenceMode == 4) {
                                        int limit = FlowHelpers.maxRepeats(sequenceMode);
                                        if (sequencer.counter.count >= limit) {
                                            sequencer.controller.advance();
                                        }
                                        sequencer.counter.count++;
                                    }
                                    proceed = true;
                                    break;
                                }
                                // Step ordinals 10 and 11 advance on every frame that reaches
                                // them.
                                case 10:
                                case 11:
                                    sequencer.controller.advance();
                                    proceed = true;
                                    break;
                                default:
                                    proceed = true;
                                    break;
                            }
                        } else {
                            proceed = true;
                        }
                    } else {
                        proceed = true;
                    }
                } else {
                    // Frame-out check for phase ordinal 3. Consecutive frames without a face are
                    // counted, and any detected face resets the count to 0.
                    FrameOutWatcher watcher = this.components.frameOutWatcher;
                    VerifyState watchState = (VerifyState) watcher.controller.state;
                    if (watchState.initStep.ordinal() == 3 && watchState.isCapturing() && !watchState.hasError()) {
                        ErrorDetail scaled = watcher.actions.images.scaled;
                        if (scaled != null && scaled.bitmap != null) {
                            if (((Rect) watcher.faceTracker.sampleRect.value).isEmpty()) {
                                watcher.missCount++;
                            } else {
                                watcher.missCount = 0;
                            }
                            // Example: the sequence empty, empty, face, empty, empty, empty gives
                            // counts 1, 2, 0, 1, 2, 3 and fails on the sixth frame with
                            // FACE_FRAME_OUT. After that, hasError keeps this block from running.
                            if (watcher.missCount >= 3) {
                                watcher.controller.fail(FaceErrorCode.FACE_FRAME_OUT);
                            }
                        }
                    }
                    // The muscle check skips step ordinals 0 and 1 and, like the flash check,
                    // requires an original bitmap.
                    MuscleCheckStep muscleStep = this.components.muscleStep;
                    VerifyState muscleState = (VerifyState) muscleStep.controller.state;
                    if (muscleState.initStep.ordinal() == 3 && muscleState.isCapturing() && !muscleState.hasError()) {
                        int stepOrdinal = ((FlowState) muscleState.currentStep()).ordinal();
                        if (!(stepOrdinal == 0 || stepOrdinal == 1)) {
                            CapturedImages images = muscleStep.actions.images;
                            ErrorDetail original = images.original;
                            if (original != null && original.bitmap != null) {
                                ErrorDetail scaled = images.scaled;
                                FaceTracker tracker = muscleStep.faceTracker;
                                PoseChecks detector = tracker.detector;
                                Bitmap bitmap = scaled.bitmap;
                                TfFaceDetector landmarkDetector = (TfFaceDetector) detector;
                                // Pose codes set below: 5 means the detector is not ready, 3 means
                                // no face or no landmarks, and 4 means landmarks that fail
                                // isPoseValid(2). 1 means no movement against the baseline, and 6,
                                // 7 or 2 mean movement, depending on stableCount.
                                int pose;
                                // A detector that is not ready skips detection entirely and
                                // restarts the movement streak.
                                if (!landmarkDetector.ready) {
                                    landmarkDetector.stableCount = 0;
                                    pose = 5;
                                } else {
                                    // This uses the "3DDFA" detector rather than "Default", and
                                    // its box defines the crop for landmark detection.
                                    Rect rect = landmarkDetector.detectFace(bitmap, "3DDFA");
                                    if (rect == null) {
                                        landmarkDetector.stableCount = 0;
                                        pose = 3;
                                    } else {
                                        // Right and bottom are clamped to the bitmap, so the
                                        // crop's far edges stay inside it. Left and top are used
                                        // as returned.
                                        int right = Math.min(rect.right, bitmap.getWidth());
                                        int bottom = Math.min(rect.bottom, bitmap.getHeight());
                                        int left = rect.left;
                                        int top = rect.top;
                                        PoseChecks.PoseChecker landmarks = landmarkDetector.detectLandmarks(
                                                Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top));
                                        float[][] points = landmarks.matrices;
                                        // Null landmark matrices are handled like a missing face
                                        // (pose 3), and the detector's missCount is reset.
                                        if (points != null) {
                                            if (!landmarks.isPoseValid(2)) {
                                                landmarkDetector.stableCount = 0;
                                                pose = 4;
                                            } else {
                                                TfFaceDetector.distance(points, 62, 66);
                                                TfFaceDetector.distance(points, 30, 33);
                                                PoseChecks.PoseChecker baseline = landmarkDetector.lastResult;
                                                // compares landmark 52/55 distance against the baseline frame
                                                boolean moved;
                                                // Example: a baseline gap of 5.0 and a current gap
                                                // of 3.0 give 3.0 - 5.0 = -2.0, which is below -1.7,
                                                // so the frame counts as moved. A current gap of 3.5
                                                // gives -1.5 and does not. Without a baseline, no
                                                // frame counts as moved.
                                                if (baseline != null) {
                                                    float[] values = landmarks.offsets;
                                                    float gap = values[52] - values[55];
                                                    float[] baseValues = baseline.offsets;
                                                    moved = gap - (baseValues[52] - baseValues[55]) < -1.7;
                                                } else {
                                                    moved = false;
                                                }
                                                if (!moved) {
                                                    landmarkDetector.stableCount = 0;
                                                    pose = 1;
                                                } else {
                                                    // stableCount counts consecutive moved frames. The
                                                    // first moved frame of the session gives pose 6 and
                                                    // sets firstReported, the third gives 7, and the
                                                    // others give 2. After a still frame resets the
                                                    // count, the next moved frame gives 2, because
                                                    // firstReported is already set.
                                                    int stableCount = landmarkDetector.stableCount + 1;
                                                    landmarkDetector.stableCount = stableCount;
                                                    if (stableCount == 1 && !landmarkDetector.firstReported) {
                                                        landmarkDetector.firstReported = true;
                                                        pose = 6;
                                                    } else if (stableCount == 3) {
                                                        pose = 7;
                                                    } else {
                                                        pose = 2;
                                                    }
                                                }
                                            }
                                        } else {
                                            landmarkDetector.missCount = 0;
                                            pose = 3;
                                        }
                                    }
                                }
                                // The pose is stored on the tracker, so the fallback mapping below
                                // reads it back through tracker.status.
                                tracker.status = pose;
                                int check;
                                // Pose 3 maps straight to check 1. Otherwise the position of
                                // targetRect takes precedence: position ordinals 1 to 5 give
                                // checks 3 to 7, and only a position outside that range falls back
                                // to the pose.
                                if (pose != 3) {
                                    int position = ResultLevels.ordinal(tracker.classifyRect(tracker.targetRect));
                                    if (position == 1) {
                                        check = 3;
                                    } else if (position == 2) {
                                        check = 4;
                                    } else if (position == 3) {
                                        check = 5;
                                    } else if (position == 4) {
                                        check = 6;
                                    } else if (position == 5) {
                                        check = 7;
                                    } else {
                                        // Status ordinals 0 to 6 map to checks 11, 12, 1, 2, 13,
                                        // 14 and 15. Any other status throws IllegalStateException
                                        // naming the pose.
                                        switch (ResultLevels.ordinal(tracker.status)) {
                                            case 0:
                                                check = 11;
                                                break;
                                            case 1:
                                                check = 12;
                                                break;
                                            case 2:
                                                check = 1;
                                                break;
                                            case 3:
                                                check = 2;
                                                break;
                                            case 4:
                                                check = 13;
                                                break;
                                            case 5:
                                                check = 14;
                                                break;
                                            case 6:
                                                check = 15;
                                                break;
                                            default:
                                                throw new IllegalStateException(MessageBuilder.start("Unexpected value: ")
                                                        .append(MessageBuilder.poseName(tracker.status)).toString());
                                        }
                                    }
                                } else {
                                    check = 1;
                                }
                                ((VerifyState) muscleStep.controller.state).faceCheck = check;
                                // Check ordinals 0 to 6 mark the frame to go off if it is on, and
                                // 10 and 11 request it on if it is off. 13 and 14 keep a frame and
                                // request it on, and 14 also advances the step. Ordinals 7, 8, 9,
                                // 12 and above 14 change nothing.
                                switch (ResultLevels.ordinal(check)) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                        if (muscleState.currentStep().isFrameOn()) {
                                            ((VerifyState) muscleStep.controller.state).frameOffPending = true;
                                        }
                                        break;
                                    case 10:
                                    case 11:
                                        if (muscleState.currentStep().isFrameOff()) {
                                            muscleStep.controller.requestFrameOn();
                                        }
                                        break;
                                    // Within these cases, the raw check value decides what is
                                    // kept. 14 stores a copy without assigning an image field, 15
                                    // stores a copy and keeps it as muscleImage, and any other
                                    // value stores nothing.
                                    case 13: {
                                        Helpers.requireValue(check);
                                        if (check == 14) {
                                            CaptureActions actions = muscleStep.actions;
                                            ErrorDetail copy = actions.verifier.copy(original);
                                            actions.verifier.store(copy);
                                        } else if (check == 15) {
                                            CaptureActions actions = muscleStep.actions;
                                            ErrorDetail copy = actions.verifier.copy(original);
                                            actions.verifier.store(copy);
                                            actions.images.muscleImage = copy.bitmap;
                                        }
                                        if (muscleState.currentStep().isFrameOff()) {
                                            muscleStep.controller.requestFrameOn();
                                        }
                                        break;
                                    }
                                    // Same image handling as ordinal 13, followed by advance and
                                    // the stage timer start; this is the muscle step's exit from
                                    // the check.
                                    case 14: {
                                        Helpers.requireValue(check);
                                        if (check == 14) {
                                            CaptureActions actions = muscleStep.actions;
                                            ErrorDetail copy = actions.verifier.copy(original);
                                            actions.verifier.store(copy);
                                        } else if (check == 15) {
                                            CaptureActions actions = muscleStep.actions;
                                            ErrorDetail copy = actions.verifier.copy(original);
                                            actions.verifier.store(copy);
                                            actions.images.muscleImage = copy.bitmap;
                                        }
                                        if (muscleState.currentStep().isFrameOff()) {
                                            muscleStep.controller.requestFrameOn();
                                        }
                                        muscleStep.controller.advance();
                                        muscleStep.stageTimer.start();
                                        break;
                                    }
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                    // Hold timer for face phases other than flash. The first frame of a step that
                    // needs a hold records the time, and a later frame more than 1000 ms after
                    // that clears the record and advances.
                    MuscleHold muscleHold = this.components.muscleHold;
                    VerifyState holdState = (VerifyState) muscleHold.primary.state;
                    if (!holdState.initStep.isFlash() && holdState.initStep.isFacePhase() && holdState.currentStep().needsHold()) {
                        StepController holdTimer = muscleHold.secondary;
                        // Example: with a recorded time of 5000 ms, a frame at 5900 waits and a
                        // frame at 6001 advances. The record is cleared only by that advance.
                        if (holdTimer.primary == null) {
                            holdTimer.primary = SystemClock.elapsedRealtime();
                        } else {
                            // the step must be held for more than one second before advancing
                            if (SystemClock.elapsedRealtime() - ((Long) holdTimer.primary).longValue() > 1000L) {
                                muscleHold.secondary.primary = null;
                                muscleHold.primary.advance();
                            }
                        }
                    }
                    proceed = true;
                }
            } else {
                // Front capture for phase ordinal 2. The face check runs in mode 1, and a result
                // at ordinal 7 while the frame is already on captures the front image.
                FrontStep frontStep = this.components.frontStep;
                VerifyState frontState = (VerifyState) frontStep.controller.state;
                if (frontState.initStep.ordinal() == 2 && frontState.isCapturing()) {
                    CapturedImages images = frontStep.actions.images;
                    ErrorDetail original = images.original;
                    if (original != null && original.bitmap != null) {
                        ErrorDetail scaled = images.scaled;
                        int check = frontStep.faceChecker.processFrame(scaled, 1);
                        ((VerifyState) frontStep.controller.state).faceCheck = check;
                        // Ordinals 0 to 6 and 9 mark the frame to go off if it is on, and 8
                        // requests it on if it is off. 7 requests it on or, when it is already on,
                        // captures. Ordinals 10 and above change nothing.
                        switch (ResultLevels.ordinal(check)) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 9:
                                if (frontState.currentStep().isFrameOn()) {
                                    ((VerifyState) frontStep.controller.state).frameOffPending = true;
                                    proceed = true;
                                    break;
                                }
                                proceed = true;
                                break;
                            case 7:
                                if (frontState.currentStep().isFrameOff()) {
                                    frontStep.controller.requestFrameOn();
                                }
                                if (frontState.currentStep().isFrameOn()) {
                                    CaptureActions actions = frontStep.actions;
                                    FaceImageConverter verifier = actions.verifier;
                                    // The original and the scaled image are each rotated upright
                                    // and marked with rotation 0, and a zero rotation leaves an
                                    // image as it is. frontImage takes the upright original bitmap
                                    // before the stage timer starts and the step advances.
                                    int rotation = original.rotation;
                                    if (rotation != 0) {
                                        original.set(verifier.rotate(original.bitmap, rotation), 0);
                                    }
                                    actions.images.frontImage = original.bitmap;
                                    CaptureActions scaledActions = frontStep.actions;
                                    FaceImageConverter scaledVerifier = scaledActions.verifier;
                                    int scaledRotation = scaled.rotation;
                                    if (scaledRotation != 0) {
                                        scaled.set(scaledVerifier.rotate(scaled.bitmap, scaledRotation), 0);
                                    }
                                    frontStep.stageTimer.start();
                                    frontStep.controller.advance();
                                }
                                proceed = true;
                                break;
                            case 8:
                                if (frontState.currentStep().isFrameOff()) {
                                    frontStep.controller.requestFrameOn();
                                }
                                proceed = true;
                                break;
                            default:
                                proceed = true;
                                break;
                        }
                    } else {
                        proceed = true;
                    }
                } else {
                    proceed = true;
                }
            }
        } else if (phase == nextPhase) {
            // Completion branch. It builds the verification result once, then resets the session
            // and reports OK.
            ResultCollector collector = this.components.resultCollector;
            VerifyState collectorState = (VerifyState) collector.controller.state;
            // resultStored limits result assembly to one pass. The opacity, reset and callback
            // below run on every frame that reaches this branch.
            if (collectorState.initStep == nextPhase && !collectorState.resultStored) {
                CapturedImages images = collector.actions.images;
                Slot scoreSlot = (Slot) collector.scoreHolder.value;
                VerificationResult verificationResult = collector.result;
                Bitmap faceImage = images.frontImage;
                ((VerificationResultImpl) verificationResult).faceImage = faceImage;
                // The image list has a fixed order: muscle, cyan, black, random. An image that was
                // never kept contributes its field as it stands.
                ArrayList<Bitmap> list = new ArrayList<>();
                list.add(images.muscleImage);
                list.add(images.cyanImage);
                list.add(images.blackImage);
                list.add(images.randomImage);
                VerificationResultImpl result = (VerificationResultImpl) verificationResult;
                result.images = list;
                VerifyState collectedState = (VerifyState) collector.controller.state;
                proceed = true;
                collectedState.resultStored = true;
                MatchScores scores = (MatchScores) scoreSlot.value;
                ScorePair scorePair;
                scoring: {
                    if (scores != null) {
                        int[] kinds = scores.kinds;
                        // exactly two distinct kinds, each being 1 or 2
                        boolean validKinds;
                        // Only the pairs {1, 2} and {2, 1} pass. A repeated kind, a value other
                        // than 1 or 2, or a length other than two leads to the null pair below.
                        if (kinds.length == 2) {
                            int firstKind = kinds[0];
                            int secondKind = kinds[1];
                            validKinds = firstKind != secondKind && (firstKind == 1 || firstKind == 2)
                                    && (secondKind == 1 || secondKind == 2);
                        } else {
                            validKinds = false;
                        }
                        if (validKinds) {
                            // Example: a faceScore of 350 is below 388 but at least 332, so it is
                            // MIDDLE; 388 itself is HIGH and 331 is LOW. matchScore uses the
                            // single 388 threshold, so 387 gives NOT_EQUAL.
                            int faceScore = scores.faceScore;
                            FlashColors level = new FlashColors(faceScore >= 388 ? MatchLevel.HIGH
                                    : faceScore >= 332 ? MatchLevel.MIDDLE : MatchLevel.LOW, faceScore);
                            int matchScore = scores.matchScore;
                            FlashColors judgement = new FlashColors(
                                    matchScore >= 388 ? MatchJudgement.SAME : MatchJudgement.NOT_EQUAL, matchScore);
                            scorePair = new ScorePair(level, judgement);
                            break scoring;
                        }
                    }
                    // With no scores, or with invalid kinds, both halves of the pair are null,
                    // while the status below is still SUCCESS.
                    scorePair = new ScorePair((FlashColors) null, (FlashColors) null);
                }
                result.scores = scorePair;
                result.status = ResultStatus.SUCCESS;
                result.code = "SE00000";
            } else {
                proceed = true;
            }
            // Pending opacity is applied once and then cleared.
            Float opacity = this.pendingOpacity;
            if (opacity != null) {
                this.alphaControl.setOpacity(opacity);
                this.pendingOpacity = null;
            }
            // The reset installs a fresh VerifyState, empty captured images and a new score slot.
            // It also clears the detector's counters and flags and sets the timer start to -1.
            // reportCancel runs the same sequence.
            SessionResetter resetter = this.components.resetter;
            StepController resetController = resetter.controller;
            resetController.state = new VerifyState();
            resetter.actions.images = new CapturedImages();
            resetter.scoreHolder.value = new Slot(16, null);
            TfFaceDetector landmarkDetector = (TfFaceDetector) resetter.faceTracker.detector;
            landmarkDetector.missCount = 0;
            landmarkDetector.ready = false;
            landmarkDetector.stableCount = 0;
            landmarkDetector.firstReported = false;
            resetter.timer.startedAt = -1L;
            // OK is reported only after the reset has run.
            callback.onResult(ResultCode.OK);
        } else {
            proceed = true;
        }
        // Upload scheduling reads the uploader's own state. Phase ordinals 2, 3 and 4 queue a
        // FRONT, MUSCLE or FLASH upload on any frame whose current step reports startsUpload.
        // Ordinal 5 starts the verification wait on each frame spent in that phase.
        FaceImageUploader uploader = this.components.uploader;
        VerifyState uploadState = (VerifyState) uploader.controller.state;
        VerificationStep2 uploadPhase = uploadState.initStep;
        CapturedImages capturedImages = uploader.actions.images;
        int uploadOrdinal = uploadPhase.ordinal();
        if (uploadOrdinal != 2) {
            if (uploadOrdinal != 3) {
                if (uploadOrdinal != 4) {
                    if (uploadOrdinal == 5) {
                        Dispatcher ioDispatcher = uploader.ioDispatcher;
                        Dispatcher mainDispatcher = uploader.mainDispatcher;
                        PendingUploads pending = uploader.pending;
                        // The pending upload list is wrapped for the retry task, which uses a 1000
                        // ms delay, at most 60 retries and a BiometricManager(5) retry policy. Its
                        // result goes to VerificationStarter along with the captured images.
                        ValueHolder holder = new ValueHolder(pending);
                        RetryTask task = new RetryTaskImpl(holder);
                        task.delayMillis = 1000L;
                        task.maxRetries = 60;
                        task.retryPolicy = new BiometricManager(5);
                        task.subscribeOn(ioDispatcher).observeOn(mainDispatcher).subscribe(new VerificationStarter(uploader, capturedImages));
                    }
                } else if (uploadState.currentStep().startsUpload()) {
                    ImageKind kind = ImageKind.FLASH;
                    PendingUploads pending = uploader.pending;
                    // Each upload first adds an entry for its kind to the pending list, the same
                    // list the phase-5 task is given.
                    UploadEntry entry = new UploadEntry(kind);
                    pending.entries.add(entry);
                    Dispatcher flashDispatcher = uploader.flashDispatcher;
                    UploadApi api = uploader.api;
                    Dispatcher mainDispatcher = uploader.mainDispatcher;
                    StepController uploadStep = new StepController(api, kind, capturedImages);
                    RetryTask task = new RetryTaskImpl(uploadStep);
                    // Image uploads use a 2000 ms delay, 3 retries and RetryFilter(12). They
                    // subscribe on the dispatcher for their kind and deliver results on the main
                    // dispatcher to an UploadObserver for that kind.
                    task.delayMillis = 2000L;
                    task.maxRetries = 3;
                    task.retryPolicy = new RetryFilter(12);
                    task.subscribeOn(flashDispatcher).observeOn(mainDispatcher).subscribe(new UploadObserver(uploader, kind));
                }
            } else if (uploadState.currentStep().startsUpload()) {
                // Same as the flash upload, but for MUSCLE on the muscle dispatcher.
                ImageKind kind = ImageKind.MUSCLE;
                PendingUploads pending = uploader.pending;
                UploadEntry entry = new UploadEntry(kind);
                pending.entries.add(entry);
                Dispatcher muscleDispatcher = uploader.muscleDispatcher;
                UploadApi api = uploader.api;
                Dispatcher mainDispatcher = uploader.mainDispatcher;
                StepController uploadStep = new StepController(api, kind, capturedImages);
                RetryTask task = new RetryTaskImpl(uploadStep);
                task.delayMillis = 2000L;
                task.maxRetries = 3;
                task.retryPolicy = new RetryFilter(12);
                task.subscribeOn(muscleDispatcher).observeOn(mainDispatcher).subscribe(new UploadObserver(uploader, kind));
            }
        } else if (uploadState.currentStep().startsUpload()) {
            // FRONT uploads run on the io dispatcher, the same one the phase-5 task uses.
            ImageKind kind = ImageKind.FRONT;
            PendingUploads pending = uploader.pending;
            UploadEntry entry = new UploadEntry(kind);
            pending.entries.add(entry);
            Dispatcher ioDispatcher = uploader.ioDispatcher;
            UploadApi api = uploader.api;
            Dispatcher mainDispatcher = uploader.mainDispatcher;
            StepController uploadStep = new StepController(api, kind, capturedImages);
            RetryTask task = new RetryTaskImpl(uploadStep);
            task.delayMillis = 2000L;
            task.maxRetries = 3;
            task.retryPolicy = new RetryFilter(12);
            task.subscribeOn(ioDispatcher).observeOn(mainDispatcher).subscribe(new UploadObserver(uploader, kind));
        }
        // Decides whether to advance. An error forces false. In phases 0, 6 and 7, or when the
        // step reports autoAdvances, the decision becomes advancePending. Otherwise the value from
        // above stands (true on every path at this point) and advancePending is cleared.
        PhaseAdvancer phaseAdvancer = this.components.phaseAdvancer;
        VerifyState advanceState = (VerifyState) phaseAdvancer.controller.state;
        if (advanceState.hasError()) {
            proceed = false;
        } else {
            int advanceOrdinal = advanceState.initStep.ordinal();
            boolean autoAdvance;
            if (!(advanceOrdinal == 0 || advanceOrdinal == 6 || advanceOrdinal == 7)) {
                Flow step = advanceState.currentStep();
                autoAdvance = step != null && step.autoAdvances();
            } else {
                autoAdvance = true;
            }
            if (autoAdvance) {
                proceed = advanceState.advancePending;
            } else {
                advanceState.advancePending = false;
            }
        }
        // Advancing moves to the next step within the phase while one exists, and otherwise moves
        // the phase itself.
        if (proceed) {
            StepController controller = phaseAdvancer.controller;
            VerifyState controllerState = (VerifyState) controller.state;
            VerificationStep2 previousPhase = controllerState.initStep;
            Flow step = controllerState.currentStep();
            // A null step or the last step falls through to the phase change.
            if (step != null && !step.isLast()) {
                VerifyState target = (VerifyState) controller.state;
                Flow nextStep = step.next();
                // The next step goes into the field for the phase: cardStep for ordinal 2,
                // faceStep for 3 and compareStep for 4. Other phases write no step field.
                int targetOrdinal = target.initStep.ordinal();
                if (targetOrdinal != 2) {
                    if (targetOrdinal != 3) {
                        if (targetOrdinal == 4) {
                            target.compareStep = nextStep;
                        }
                    } else {
                        target.faceStep = nextStep;
                    }
                } else {
                    target.cardStep = nextStep;
                }
                Objects.toString(previousPhase);
                step.toString();
                Objects.toString(previousPhase);
                Objects.toString(((VerifyState) controller.state).currentStep());
            } else {
                VerifyState target = (VerifyState) controller.state;
                VerificationStep2 currentPhase = target.initStep;
                // Phase order: 0 goes to INIT_END, 1 to FACE_FRONT, 2 to FACE_MUSCLE, 3 to
                // FACE_FLASH, 4 to VERIFICATION_START and 5 to VERIFICATION_WAIT_COMPLETED. 6 goes
                // to COMPLETE (the initial value of nextPhase), and 7 stays where it is; any other
                // ordinal throws.
                switch (currentPhase.ordinal()) {
                    case 0:
                        nextPhase = VerificationStep2.INIT_END;
                        break;
                    case 1:
                        nextPhase = VerificationStep2.FACE_FRONT;
                        break;
                    case 2:
                        nextPhase = VerificationStep2.FACE_MUSCLE;
                        break;
                    case 3:
                        nextPhase = flashPhase;
                        break;
                    case 4:
                        nextPhase = VerificationStep2.VERIFICATION_START;
                        break;
                    case 5:
                        nextPhase = VerificationStep2.VERIFICATION_WAIT_COMPLETED;
                        break;
                    case 6:
                        break;
                    case 7:
                        nextPhase = currentPhase;
                        break;
                    default:
                        throw new IllegalArgumentException("Unexpected value: " + currentPhase);
                }
                target.initStep = nextPhase;
                Objects.toString(previousPhase);
                Objects.toString(((VerifyState) controller.state).initStep);
            }
            // publish receives advanceState, the object read before the decision was made.
            phaseAdvancer.publish(advanceState);
        } else if (advanceState.frameOnPending) {
            // Without an advance, a pending frame-on request sets the phase's step to
            // FACE_FRAME_ON, using the step type of that phase. It takes priority over a frame-off
            // request, so at most one of the three changes is applied per frame.
            VerifyState target = (VerifyState) phaseAdvancer.controller.state;
            int targetOrdinal = target.initStep.ordinal();
            if (targetOrdinal != 2) {
                if (targetOrdinal != 3) {
                    if (targetOrdinal == 4) {
                        target.compareStep = CaptureFlowState.FACE_FRAME_ON;
                    }
                } else {
                    target.faceStep = FlowState.FACE_FRAME_ON;
                }
            } else {
                target.cardStep = FaceFlowStep.FACE_FRAME_ON;
            }
            phaseAdvancer.publish(advanceState);
        } else if (advanceState.frameOffPending) {
            // A frame-off request takes effect only when neither an advance nor a frame-on request
            // did.
            VerifyState target = (VerifyState) phaseAdvancer.controller.state;
            int targetOrdinal = target.initStep.ordinal();
            if (targetOrdinal != 2) {
                if (targetOrdinal != 3) {
                    if (targetOrdinal == 4) {
                        target.compareStep = CaptureFlowState.FACE_FRAME_OFF;
                    }
                } else {
                    target.faceStep = FlowState.FACE_FRAME_OFF;
                }
            } else {
                target.cardStep = FaceFlowStep.FACE_FRAME_OFF;
            }
            phaseAdvancer.publish(advanceState);
        }
        // All three request flags are cleared whatever happened, so a request lasts for one frame
        // and must be raised again on the next.
        VerifyState latestState = (VerifyState) phaseAdvancer.controller.state;
        latestState.advancePending = false;
        latestState.frameOnPending = false;
        latestState.frameOffPending = false;
        // updateUi receives the state captured at entry, not a controller state that may have been
        // replaced during this frame.
        updateUi(current);
        // Clears the flag under the same monitor used at entry.
        CameraPreviewController endGate = ((FaceVerificationFragment) view).controller;
        synchronized (endGate) {
            endGate.initialized = false;
        }
    }

    /**
     * Camera error ordinals 0, 1 and 2 show UNSUPPORTED_DEVICE_ERROR; any other ordinal shows the
     * generic ERROR screen.
     */
    @Override
    public final void onSuccess(CameraErrorCode failure) {
        int failureOrdinal = failure.ordinal();
        showError(failureOrdinal != 0 && failureOrdinal != 1 && failureOrdinal != 2 ? FaceFatalErrorType.ERROR
                : FaceFatalErrorType.UNSUPPORTED_DEVICE_ERROR);
        failure.name();
    }

    /**
     * Cancel path: sends KPI event 4 with code SE80001, marks the result as USER_CANCEL and
     * applies any pending opacity. It then resets the session in the same way as the completion
     * branch and reports CANCEL.
     */
    public final void reportCancel() {
        AnalyticsHost analytics = this.analytics;
        KpiParam param = FaceKpi.param(4, "SE80001");
        String text = FaceKpi.eventIdOf(4);
        ArrayList params = FlowHelpers.listOf(param);
        AnalyticsTracker tracker = (AnalyticsTracker) analytics;
        ValueHolder encoderHolder = tracker.encoder;
        try {
            HashMap map = new HashMap<>();
            for (KpiParam entry : (ArrayList<KpiParam>) params) {
                map.put(entry.key, entry.value);
            }
            text = ((JsonEncoder) encoderHolder.value).encode("eventId", text, map);
        } catch (EncodingException exception) {
            // An encoding failure replaces the payload with an error text built from the event id,
            // and the event is still dispatched.
            text = ErrorText.append(exception, Helpers.concat("eventId:", text, ", error: "));
        }
        KpiEvent.Builder builder = new KpiEvent.Builder("", 2, AnalyticsTracker.timestamp(), tracker.sessionId());
        builder.payload = text;
        builder.category = "kpi";
        // Unlike the sequencer's event, this one goes through LogDispatcher to the tracker's sink.
        LogDispatcher.dispatch(tracker, new KpiEvent(builder), tracker.sink);
        // The result is cleared field by field before the cancel status and code are set, so no
        // images, scores, attachment or metadata from earlier steps remain on it.
        VerificationResultImpl result = (VerificationResultImpl) this.components.resultHolder.result;
        result.status = ResultStatus.ERROR;
        result.code = "";
        result.scores = null;
        result.faceImage = null;
        result.images = null;
        result.attachment = null;
        result.metadata = null;
        result.status = ResultStatus.USER_CANCEL;
        result.code = "SE80001";
        Float opacity = this.pendingOpacity;
        if (opacity != null) {
            alphaControl.setOpacity(opacity);
            this.pendingOpacity = null;
        }
        SessionResetter resetter = this.components.resetter;
        StepController resetController = resetter.controller;
        resetController.state = new VerifyState();
        resetter.actions.images = new CapturedImages();
        resetter.scoreHolder.value = new Slot(16, null);
        TfFaceDetector landmarkDetector = (TfFaceDetector) resetter.faceTracker.detector;
        landmarkDetector.missCount = 0;
        landmarkDetector.ready = false;
        landmarkDetector.stableCount = 0;
        landmarkDetector.firstReported = false;
        resetter.timer.startedAt = -1L;
        // CANCEL is reported only after the reset has run.
        callback.onResult(ResultCode.CANCEL);
    }

    /**
     * Renders one state. It returns at once when the state is inactive. On an error it shows a
     * dialog or error screen once and stops. Otherwise it updates the flash colour, guide, guide
     * dialog and notice, checks the muscle timeout, and closes or navigates for ending phases.
     */
    public final void updateUi(VerifyState state) {
        FaceFatalErrorType errorType = FaceFatalErrorType.ERROR;
        GuideState guide = GuideState.FLASH_OK;
        Notice nothing = Notice.NOTHING;
        if (!state.active) {
            return;
        }
        if (state.hasError()) {
            FaceVerificationFragment errorFragment = (FaceVerificationFragment) view;
            // The FragmentTask with 0 is the same task used to close the screen in the ending
            // phases at the bottom of this method.
            FragmentTask closeTask = new FragmentTask(errorFragment, 0);
            Activity activity = errorFragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(closeTask);
            }
            PendingRequest error = state.session;
            // Feedback is shown only while the session's error is not yet marked handled.
            if (!error.handled) {
                Objects.toString((FaceErrorCode) error.source);
                FaceErrorCode code = (FaceErrorCode) error.source;
                ErrorDialog dialog = ErrorDialog.FACE_VERIFICATION_ERROR;
                // Error codes 0 to 2 use the generic verification dialog, 3 the liveness error
                // dialog, 4 and 5 the network dialog, 6 the frame-out dialog and 7 the muscle
                // timeout dialog. Ordinals 8 and above get a full error screen instead.
                switch (code.ordinal()) {
                    case 0:
                    case 1:
                    case 2:
                        break;
                    case 3:
                        dialog = ErrorDialog.FACE_VERIFICATION_LIVENESS_ERROR;
                        break;
                    case 4:
                    case 5:
                        dialog = ErrorDialog.NETWORK_ERROR_INIT;
                        break;
                    case 6:
                        dialog = ErrorDialog.FACE_FRAME_OUT;
                        break;
                    case 7:
                        dialog = ErrorDialog.FACE_MUSCLE_TIMEOUT;
                        break;
                    default:
                        dialog = null;
                        break;
                }
                if (dialog != null) {
                    FaceVerificationFragment target = (FaceVerificationFragment) view;
                    Navigator.showDialog(target, new ValueBox(dialog));
                    ((VerifyState) target.presenter.components.errorTracker.controller.state).session.handled = true;
                } else {
                    FaceErrorCode failure = (FaceErrorCode) error.source;
                    FaceFatalErrorType maintenance = FaceFatalErrorType.MAINTENANCE;
                    int failureOrdinal = failure.ordinal();
                    // Screen types: 8, 9 and 20 show MAINTENANCE, 12 SCREEN_TIMEOUT and 13
                    // TOKEN_EXPIRED; the rest keep the generic ERROR.
                    if (failureOrdinal != 8 && failureOrdinal != 9) {
                        if (failureOrdinal == 12) {
                            errorType = FaceFatalErrorType.SCREEN_TIMEOUT;
                        } else if (failureOrdinal == 13) {
                            errorType = FaceFatalErrorType.TOKEN_EXPIRED;
                        } else if (failureOrdinal == 20) {
                            errorType = maintenance;
                        }
                    } else {
                        errorType = maintenance;
                    }
                    String title = error.title;
                    String message = error.message;
                    // The session's title and message are written onto the chosen type before
                    // navigation, so the screen carries the texts of this particular error.
                    errorType.label = title;
                    errorType.description = message;
                    FaceVerificationFragment target = (FaceVerificationFragment) view;
                    Navigator.navigate(target, new ValueBox(errorType));
                    ((VerifyState) target.presenter.components.errorTracker.controller.state).session.handled = true;
                }
            }
            // A state with an error gets no other UI updates.
            return;
        }
        VerificationStep2 phase = state.initStep;
        if (phase.isFlash()) {
            CaptureFlowState flowStep = (CaptureFlowState) state.currentStep();
            FlashColorMode mode = FlashColorMode.FLASH_SHOW;
            // Flash step ordinals 0, 1, 3, 4, 10 and 11 hide the flash and 5 shows it. 6 to 8 pick
            // cyan, black and random, while 2, 9 or any other ordinal leave the flash view as it
            // is.
            switch (flowStep.ordinal()) {
                case 0:
                case 1:
                case 3:
                case 4:
                case 10:
                case 11:
                    mode = FlashColorMode.FLASH_HIDE;
                    break;
                case 5:
                    break;
                case 6:
                    mode = FlashColorMode.FLASH_CYAN;
                    break;
                case 7:
                    mode = FlashColorMode.FLASH_BLACK;
                    break;
                case 8:
                    mode = FlashColorMode.FLASH_RANDOM;
                    break;
                default:
                    mode = null;
                    break;
            }
            if (mode != null) {
                FlashColors colors = this.flashColors;
                int color;
                // The mode with ordinal 3 reuses the colour already stored in flashColors.value.
                // Every other mode draws a random entry from its own colour array on each call.
                if (mode.ordinal() == 3) {
                    color = colors.value;
                } else {
                    ValueBox resourcesBox = colors.key;
                    int colorsRes = mode.colorRes;
                    TypedArray array = ((Resources) resourcesBox.value).obtainTypedArray(colorsRes);
                    color = array.getColor(new Random().nextInt(array.length()), 0);
                    array.recycle();
                }
                FaceVerificationFragment flashFragment = (FaceVerificationFragment) view;
                // The flash view change is posted to the fragment together with the chosen mode
                // and colour.
                Navigator.post(flashFragment, new FlashViewInitializer(flashFragment, mode, color), 0);
            }
        }
        GuideState frontOff = GuideState.FACE_FRONT_OFF;
        VerificationStep2 guidePhase = state.initStep;
        Flow step = state.currentStep();
        int guideOrdinal = guidePhase.ordinal();
        // Guide per phase: ordinal 2 maps front steps 0 to 2 to FACE_FRONT_OFF, 3 to ON, and 4 or
        // 5 to OK. Ordinal 3 maps muscle steps 0 to 2 to MUSCLE_OFF, 3 to ON, and 4 or 6 to OK.
        // Ordinal 5 keeps FLASH_OK and 7 shows COMPLETE; phases 0, 1 and 6 show no guide.
        if (guideOrdinal != 2) {
            if (guideOrdinal != 3) {
                if (guideOrdinal == 4) {
                    int stepOrdinal = ((CaptureFlowState) step).ordinal();
                    // Flash step 11 keeps FLASH_OK and 1 shows FLASH_ANIMATION. 4 shows FLASH_ON,
                    // while 0, 2, 3 and 5 show FLASH_OFF; other steps show no guide.
                    if (stepOrdinal != 11) {
                        if (stepOrdinal != 0) {
                            if (stepOrdinal == 1) {
                                guide = GuideState.FLASH_ANIMATION;
                            } else if (stepOrdinal != 2 && stepOrdinal != 3) {
                                if (stepOrdinal == 4) {
                                    guide = GuideState.FLASH_ON;
                                } else if (stepOrdinal != 5) {
                                    guide = null;
                                } else {
                                    guide = GuideState.FLASH_OFF;
                                }
                            } else {
                                guide = GuideState.FLASH_OFF;
                            }
                        } else {
                            guide = GuideState.FLASH_OFF;
                        }
                    }
                } else if (guideOrdinal != 5) {
                    if (guideOrdinal == 7) {
                        guide = GuideState.COMPLETE;
                    } else {
                        guide = null;
                    }
                }
            } else {
                int stepOrdinal = ((FlowState) step).ordinal();
                if (stepOrdinal == 0 || stepOrdinal == 1 || stepOrdinal == 2) {
                    guide = GuideState.MUSCLE_OFF;
                } else if (stepOrdinal == 3) {
                    guide = GuideState.MUSCLE_ON;
                } else if (stepOrdinal == 4 || stepOrdinal == 6) {
                    guide = GuideState.MUSCLE_OK;
                } else {
                    guide = null;
                }
            }
        } else {
            int stepOrdinal = ((FaceFlowStep) step).ordinal();
            if (stepOrdinal == 0 || stepOrdinal == 1 || stepOrdinal == 2) {
                guide = frontOff;
            } else if (stepOrdinal == 3) {
                guide = GuideState.FACE_FRONT_ON;
            } else if (stepOrdinal == 4 || stepOrdinal == 5) {
                guide = GuideState.FACE_FRONT_OK;
            } else {
                guide = null;
            }
        }
        if (guide != null) {
            FaceVerificationFragment guideFragment = (FaceVerificationFragment) view;
            // Text, animation and icon each come from the guide and are posted through updater
            // runnables held by the fragment. Each updater's target and value are set just before
            // its post, and the post is skipped when the fragment has no activity.
            ViewUpdater guideUpdater = guideFragment.guideUpdater;
            guideUpdater.target = guideFragment.guideText;
            guideUpdater.value = guide;
            Activity activity = guideFragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(guideUpdater);
            }
            GuideAnimation animation = guide.animation;
            ViewUpdater animationUpdater = guideFragment.animationUpdater;
            animationUpdater.target = guideFragment.animationView;
            animationUpdater.value = animation;
            Activity animationActivity = guideFragment.getActivity();
            if (animationActivity != null) {
                animationActivity.runOnUiThread(animationUpdater);
            }
            int iconRes = guide.iconRes;
            ImageUpdater iconUpdater = guideFragment.iconUpdater;
            iconUpdater.target = guideFragment.iconView;
            iconUpdater.value = iconRes;
            Activity iconActivity = guideFragment.getActivity();
            if (iconActivity != null) {
                iconActivity.runOnUiThread(iconUpdater);
            }
        }
        // A guide dialog is shown for phase ordinals 2, 3 and 4 when the current step asks for
        // one. The kinds are FACE_FRONT, MUSCLE and FLASH, and other phases show none.
        if (phase.isFacePhase() && state.currentStep().showsGuide()) {
            FaceVerificationToast kind = FaceVerificationToast.FACE_FRONT;
            VerificationStep2 dialogPhase = state.initStep;
            Flow dialogStep = state.currentStep();
            int dialogOrdinal = dialogPhase.ordinal();
            guideSelection: {
                muscleOrFlash: {
                    // For ordinal 2 the kind stays FACE_FRONT. The labeled breaks send ordinal 3
                    // to MUSCLE and ordinal 4 to FLASH.
                    if (dialogOrdinal != 2) {
                        if (dialogOrdinal != 3) {
                            if (dialogOrdinal != 4) {
                                kind = null;
                                break guideSelection;
                            }
                            break muscleOrFlash;
                        }
                    } else if (dialogStep.showsGuide()) {
                        break guideSelection;
                    }
                    if (dialogStep.showsGuide()) {
                        kind = FaceVerificationToast.MUSCLE;
                        break guideSelection;
                    }
                }
                if (dialogStep.showsGuide()) {
                    kind = FaceVerificationToast.FLASH;
                } else {
                    kind = null;
                }
            }
            if (kind != null) {
                FaceVerificationFragment dialogFragment = (FaceVerificationFragment) view;
                Navigator.showGuide(dialogFragment, new GuideDialog(dialogFragment, kind));
            }
        }
        // Notices apply to phases 2 and 3 and to flash phases. A faceCheck of 0 means no notice.
        // Ordinals 1 to 5 map to looking away, small, too small, large and too large, and anything
        // else means no notice.
        if (phase.ordinal() == 2 || phase.ordinal() == 3 || phase.isFlash()) {
            Notice notice = Notice.FACE_TOO_SMALL;
            int faceCheck = state.faceCheck;
            if (faceCheck != 0) {
                int checkOrdinal = ResultLevels.ordinal(faceCheck);
                if (checkOrdinal == 1) {
                    notice = Notice.FACE_LOOKING_AWAY;
                } else if (checkOrdinal == 2) {
                    notice = Notice.FACE_SMALL;
                } else if (checkOrdinal != 3) {
                    if (checkOrdinal == 4) {
                        notice = Notice.FACE_LARGE;
                    } else if (checkOrdinal == 5) {
                        notice = Notice.FACE_TOO_LARGE;
                    } else {
                        notice = nothing;
                    }
                }
            } else {
                notice = nothing;
            }
            // When there is no notice and the frame is off, DEFAULT_MESSAGE is shown instead.
            Notice shown = notice == nothing && state.currentStep().isFrameOff() ? Notice.DEFAULT_MESSAGE : notice;
            FaceVerificationFragment noticeFragment = (FaceVerificationFragment) view;
            ViewUpdater noticeUpdater = noticeFragment.noticeUpdater;
            noticeUpdater.target = noticeFragment.noticeText;
            noticeUpdater.value = shown;
            Activity activity = noticeFragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(noticeUpdater);
            }
        }
        MuscleTimeout muscleTimeout = components.muscleTimeout;
        StepController timeoutController = muscleTimeout.controller;
        VerifyState timeoutState = (VerifyState) timeoutController.state;
        // The muscle timeout covers the frame-off, frame-on and OK steps of FACE_MUSCLE while no
        // error is recorded.
        if (timeoutState.initStep == VerificationStep2.FACE_MUSCLE && !timeoutState.hasError()
                && (((VerifyState) timeoutController.state).currentStep() == FlowState.FACE_FRAME_OFF
                        || ((VerifyState) timeoutController.state).currentStep() == FlowState.FACE_FRAME_ON
                        || ((VerifyState) timeoutController.state).currentStep() == FlowState.OK)) {
            try {
                StepTimer timer = muscleTimeout.timer;
                // A negative start time, such as the -1 written by the reset code, fails the
                // session as UNEXPECTED rather than as a timeout.
                if (timer.startedAt < 0L) {
                    throw new KycSessionException();
                }
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Example: with a start of 10000 ms, a check at 40001 ms gives 30001 > 30000 and
                // fails with FACE_MUSCLE_TIMEOUT; a check at exactly 40000 does not.
                if (elapsedRealtime - timer.startedAt > TimeUnit.SECONDS.toMillis(30L)) {
                    muscleTimeout.controller.fail(FaceErrorCode.FACE_MUSCLE_TIMEOUT);
                }
            } catch (KycSessionException exception) {
                muscleTimeout.controller.fail(FaceErrorCode.UNEXPECTED);
            }
        }
        // Phase ordinal 5 navigates to the next screen, and ordinals 1 and 7 both fall through to
        // closing this screen. Other phases leave it open.
        int endOrdinal = state.initStep.ordinal();
        if (endOrdinal != 1) {
            if (endOrdinal == 5) {
                FaceVerificationFragment nextFragment = (FaceVerificationFragment) view;
                // Navigates with NextScreen(fragment, 1) and returns, so the close below is
                // skipped.
                Navigator.navigate(nextFragment, new NextScreen(nextFragment, 1));
                return;
            }
            if (endOrdinal != 7) {
                return;
            }
        }
        FaceVerificationFragment closingFragment = (FaceVerificationFragment) view;
        FragmentTask finishTask = new FragmentTask(closingFragment, 0);
        Activity activity = closingFragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(finishTask);
        }
    }

    /**
     * Reports the type's code, navigates to that type's error screen, and marks the error
     * tracker's session handled, which is the same flag updateUi sets after it shows an error.
     */
    public final void showError(FaceFatalErrorType type) {
        components.errorReporter.report(type.code);
        FaceVerificationFragment fragment = (FaceVerificationFragment) view;
        Navigator.navigate(fragment, new ValueBox(type));
        ((VerifyState) fragment.presenter.components.errorTracker.controller.state).session.handled = true;
    }

    /**
     * Shows the generic ERROR screen first, then reports the exception under the failure's enum
     * name.
     */
    @Override
    public final void onFailure(CameraErrorCode failure, Exception exception) {
        showError(FaceFatalErrorType.ERROR);
        failure.name();
        AnalyticsHost analytics = this.analytics;
        String name = failure.name();
        ((AnalyticsTracker) analytics).reportException(name, exception);
    }
}
