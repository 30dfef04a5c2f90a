/*
 * Mutable record without synchronization. The constructor and reset bring it to the same starting
 * values, except that reset also clears token and frame and sets restarted to true, so a reset
 * state can be told apart from a fresh one.
 */
package app.chip;


/**
 * State of one chip read: the document, the reading step and phase, the read result, and the
 * flags the read and send steps set.
 */
public final class RestartState {
    public String token;
    public ChipReadState2 phase;
    public DocumentType2 side;
    public String sessionId;
    public ErrorDetail frame;
    public BiometricManager clock;
    public boolean restarted;
    public boolean chipDetected;
    public boolean readStarted;
    public ChipReadResult readResult;
    public boolean readCompleted;
    public boolean sendStarted;
    public boolean sendCompleted;
    public boolean guidanceShown;
    public int errorCount;
    public boolean timedOut;
    public ChipFlowStep readingStep;
    public ConnectionState connectionState;
    public Object result;
    public StepOutcome lastOutcome;
    public int retryCount;
    public int pollCount;
    public boolean identifyDone;
    public boolean finished;
    public boolean processing;
    public boolean completed;
    public boolean quitRequested;
    public boolean readSucceeded;
    public boolean initialized;
    public boolean verified;
    public boolean readFinished;
    public boolean checkingSendStatus;
    public boolean retryRequested;
    public boolean restartRequested;
    public boolean restartPending;
    public boolean dialogShown;
    public boolean isEnabled;
    public Object taskInfo;
    public Object pendingStep;
    public Object pendingResult;

    public RestartState() {
        // The clock comes from the BiometricManager factory once per state, and reset keeps it.
        this.clock = BiometricManager.getBiometricManager();
        this.phase = ChipReadState2.INIT_START;
        this.restarted = false;
        this.chipDetected = false;
        this.readStarted = false;
        this.connectionState = ConnectionState.NONE;
        this.readResult = null;
        this.readCompleted = false;
        this.sendStarted = false;
        this.sendCompleted = false;
        this.guidanceShown = false;
        this.readingStep = ChipFlowStep.START;
        this.errorCount = 0;
        this.timedOut = false;
    }

    /**
     * Returns the reading step only when phase has ordinal 2 and side has ordinal 1, otherwise
     * null. side is read only after phase matches, so a null side throws NullPointerException only
     * in that case.
     */
    public final ReadableMarker getResultIfReady() {
        return this.phase.ordinal() == 2 && this.side.ordinal() == 1 ? this.readingStep : null;
    }

    /** Same as {@link #getResultIfReady()}. */
    public final ReadableMarker currentStep() {
        return getResultIfReady();
    }

    /**
     * guidanceShown, side, sessionId, clock and the flags declared after timedOut are left
     * unchanged, so they carry over a restart.
     */
    public final void reset() {
        this.token = null;
        this.phase = ChipReadState2.INIT_START;
        this.frame = null;
        this.restarted = true;
        this.chipDetected = false;
        this.readStarted = false;
        this.connectionState = ConnectionState.NONE;
        this.readResult = null;
        this.readCompleted = false;
        this.sendStarted = false;
        this.sendCompleted = false;
        this.readingStep = ChipFlowStep.START;
        this.errorCount = 0;
        this.timedOut = false;
    }
}
