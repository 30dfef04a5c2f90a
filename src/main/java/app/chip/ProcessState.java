package app.chip;

/**
 * Mutable state of the IC chip reading flow (driver's license, My Number card, residence card).
 *
 * <p>Every field is public and unguarded: the flow touches it only from the chip scheduler thread.
 * {@link StepMachine} moves {@link #phase} INIT_START → INIT_END → CHIP_READING →
 * CHECK_SEND_STATUS_WAIT → VERIFY_START → VERIFY_WAIT → END; while CHIP_READING the document's own
 * step ({@link #currentState()}) walks its screens.
 */
public final class ProcessState {
    public BiometricManager session;
    /** The same logger handle, as the step machine reads it. */
    public BiometricManager biometrics;
    /** Chip data read earlier (extraneous chip flow), or null when the chip is read here. */
    public SerializableHolder request;
    /** The processor that takes over {@link #request} (extraneous chip flow). */
    public ChipEvent event;
    public ChipReadState2 phase;
    /** The flow was started (phase INIT_START may advance). */
    public boolean started;
    /** The flow was stopped by the user. */
    public boolean stopped;
    /** The chip data has been read. */
    public boolean completed;
    /** The recorded error; while set the flow does not advance. */
    public StepError error;
    /** Error of the last chip data send, cleared when a new send starts. */
    public StepError sendError;
    /** PIN entered by the user (for the driver's license both 4-digit PINs, 8 characters). */
    public String token;
    public DocumentType2 documentKind;
    /** Verification method code (a {@link ResultLevels} value, 0 when unset). */
    public int method;
    public ConnectionState outcome;
    public ConnectionState lastOutcome;
    public ErrorInfo pendingAction;
    public boolean isVerified;
    public boolean isSubmitted;
    /** The chip data send finished, so the send step may resolve. */
    public boolean isRetried;
    /** The user already confirmed quitting; back leaves the flow without asking again. */
    public boolean quitConfirmed;
    /** Restart-from-the-beginning option was chosen on the restart dialog (logged as ON/OFF). */
    public boolean isBlocked;
    public boolean isPaused;
    public boolean timedOut;
    public boolean closed;
    public ChipStepContract phaseOneState;
    public ChipStepContract phaseTwoState;
    public ChipStepContract phaseThreeState;
    public CardDetector2 timer;

    public ProcessState() {
        this.session = BiometricManager.getBiometricManager();
        this.biometrics = this.session;
        this.phase = ChipReadState2.INIT_START;
        this.outcome = ConnectionState.NONE;
        this.lastOutcome = ConnectionState.NONE;
        // Each document type has its own step flow, and all three begin at START.
        this.phaseOneState = ChipReadingFlow.START;
        this.phaseTwoState = ChipReadingStep4.START;
        this.phaseThreeState = ChipFlowStep.START;
        this.timer = new CardDetector2();
    }

    /**
     * The step of the active document while the phase is CHIP_READING, otherwise null.
     * documentKind must be set in that phase.
     */
    public final ChipStepContract currentState() {
        if (this.phase == ChipReadState2.CHIP_READING) {
            switch (this.documentKind.ordinal()) {
                case 0:
                    return this.phaseOneState;
                case 1:
                    return this.phaseTwoState;
                case 2:
                    return this.phaseThreeState;
                default:
                    return null;
            }
        }
        return null;
    }

    /** Sets the step of the active document. */
    public final void setCurrentState(ChipStepContract step) {
        switch (this.documentKind.ordinal()) {
            case 0:
                this.phaseOneState = step;
                break;
            case 1:
                this.phaseTwoState = step;
                break;
            case 2:
                this.phaseThreeState = step;
                break;
            default:
                break;
        }
    }
}
