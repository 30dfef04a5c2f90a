/*
 * Builds one face capture session and wires every part of it around a single StepController, so
 * the steps, the uploader, the result collector and the resetter all read and write the same
 * VerifyState, CaptureActions and score holder. The flash step and the flash sequencer share one
 * FlashCounter, and the front, muscle and timeout steps share one StepTimer. start() begins the
 * capture after construction, and reset() returns the shared objects to fresh contents without
 * replacing the parts that hold them.
 */
package app.chip;

import holders.ValueHolder;
import slots.Slot;

/**
 * The parts of one face capture session. They share one {@link StepController} whose state is the
 * session's {@link VerifyState}, one set of captured images and one face tracker.
 */
public final class FaceCaptureComponents {
    /**
     * reset swaps this controller's state for a new VerifyState, and every part sees the swap
     * because they all hold this same controller.
     */
    public final StepController controller = new StepController();
    public final CaptureActions actions;
    public final FaceTracker faceTracker;
    public final TimeoutChecker timeoutChecker;
    /**
     * The holder is passed to several parts, so reset replaces its value rather than the holder
     * itself.
     */
    public final ValueHolder scoreHolder = new ValueHolder(new Slot(16, null));
    public final StepTimer stageTimer = new StepTimer();

    public final FaceScreenTimeout screenTimeout;
    public final StepController frameProcessor;
    public final StepMonitor monitor;
    public final StepMonitor errorTracker;
    public final FaceRegionUpdater faceRegionUpdater;
    public final FrontStep frontStep;
    public final MuscleCheckStep muscleStep;
    public final MuscleHold muscleHold;
    public final MuscleTimeout muscleTimeout;
    public final FrameOutWatcher frameOutWatcher;
    public final FlashStep flashStep;
    public final FlashSequencer flashSequencer;
    public final FaceImageUploader uploader;
    public final PhaseAdvancer phaseAdvancer;
    public final ResultCollector resultCollector;
    public final ResultCollector resultHolder;
    public final SessionResetter resetter;
    public final FaceErrorReporter errorReporter;

    public FaceCaptureComponents(FaceImageConverter converter, FaceTracker faceTracker, TimeoutChecker timeoutChecker,
            FlashColors flashColors, AnalyticsTracker analytics, UploadApi api, Dispatcher ioDispatcher,
            Dispatcher muscleDispatcher, Dispatcher flashDispatcher, Dispatcher mainDispatcher,
            VerificationResult result) {
        // The state is in place before any part is built, and start casts it to VerifyState.
        controller.state = new VerifyState();
        this.actions = new CaptureActions(converter);
        this.faceTracker = faceTracker;
        this.timeoutChecker = timeoutChecker;
        screenTimeout = new FaceScreenTimeout(controller, timeoutChecker);
        frameProcessor = new StepController(converter, actions, controller);
        monitor = new StepMonitor(controller);
        errorTracker = new StepMonitor(controller);
        faceRegionUpdater = new FaceRegionUpdater(controller, actions, faceTracker);
        frontStep = new FrontStep(controller, actions, faceTracker, stageTimer);
        muscleStep = new MuscleCheckStep(controller, actions, faceTracker, stageTimer);
        // The muscle hold gets a separate controller of its own in addition to the shared one.
        muscleHold = new MuscleHold(controller, new StepController());
        muscleTimeout = new MuscleTimeout(controller, stageTimer);
        frameOutWatcher = new FrameOutWatcher(controller, actions, faceTracker);
        flashStep = new FlashStep(controller, actions, faceTracker, new FlashCounter(), flashColors);
        // Takes the flash step's counter, so both see the same frame count.
        flashSequencer = new FlashSequencer(controller, flashStep.counter, flashColors, analytics);
        uploader = new FaceImageUploader(controller, actions, api, ioDispatcher, muscleDispatcher, flashDispatcher,
                mainDispatcher, scoreHolder);
        phaseAdvancer = new PhaseAdvancer(controller);
        resultCollector = new ResultCollector(controller, actions, scoreHolder, result);
        // The same object as resultCollector, under a second name.
        resultHolder = resultCollector;
        resetter = new SessionResetter(controller, actions, scoreHolder, faceTracker, stageTimer);
        errorReporter = new FaceErrorReporter(analytics);
    }

    /** The session is open on the server: the capture starts with the next frame and the screen timer runs. */
    public void start() {
        // The cast holds as long as the state is the one set in the constructor or in reset.
        VerifyState state = (VerifyState) controller.state;
        state.active = true;
        timeoutChecker.start();
        controller.advance();
    }

    /** Back to the start of a session, as after a cancel: a new state, no images or scores, the detector and timer reset. */
    public void reset() {
        controller.state = new VerifyState();
        actions.images = new CapturedImages();
        scoreHolder.value = new Slot(16, null);
        // The tracker's detector must be a TfFaceDetector. Its counters and flags go back to zero
        // and false, so the next session starts detection afresh.
        TfFaceDetector detector = (TfFaceDetector) faceTracker.detector;
        detector.missCount = 0;
        detector.ready = false;
        detector.stableCount = 0;
        detector.firstReported = false;
        stageTimer.startedAt = -1L;
    }
}
