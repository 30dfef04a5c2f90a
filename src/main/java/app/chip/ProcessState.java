package app.chip;


/**
 * Mutable state of the verification flow.
 */
public final class ProcessState {
    /**
     * Every field is public and has no lock, so all access must happen on one thread or be
     * synchronised by the caller.
     */
    public BiometricManager session;
    public SerializableHolder request;
    public VerificationStep phase;
    public boolean started;
    public boolean finished;
    public boolean failed;
    public ErrorDetail firstStep;
    public ErrorDetail secondStep;
    public String token;
    public DocumentType2 documentKind;
    public int attempt;
    public ConnectionState outcome;
    public ErrorInfo errorInfo;
    public ConnectionState lastOutcome;
    public boolean isVerified;
    public boolean isSubmitted;
    public boolean isRetried;
    public boolean isBlocked;
    public ChipFlowStep2 phaseOneState;
    public ChipFlowStep2 phaseTwoState;
    public ChipFlowStep2 phaseThreeState;
    public CardDetector2 timer;
    public boolean isPaused;
    public boolean isReset;

    public ProcessState() {
        this.session = BiometricManager.getBiometricManager();
        this.phase = VerificationStep.INIT_START;
        this.started = false;
        this.finished = false;
        this.failed = false;
        this.outcome = ConnectionState.NONE;
        this.errorInfo = null;
        this.lastOutcome = ConnectionState.NONE;
        this.isVerified = false;
        this.isSubmitted = false;
        this.isRetried = false;
        this.isBlocked = false;
        // Each document type has its own step machine, and all three begin at START.
        this.phaseOneState = Duplex.START;
        this.phaseTwoState = Triplex.START;
        this.phaseThreeState = V2S.START;
        this.timer = new CardDetector2();
        this.isPaused = false;
        this.isReset = false;
    }

    /**
     * Returns the flow state for the active document type while the phase is the third
     * verification step.
     *
     * @return The current ChipFlowStep2, or null in any other phase or for other document types.
     */
    public final ChipFlowStep2 currentState() {
        // Returns a state only when the phase ordinal is 2. documentKind must be set in that
        // phase, or this throws a NullPointerException.
        if (this.phase.ordinal() == 2) {
            int ordinal = this.documentKind.ordinal();
            if (ordinal == 0) {
                return this.phaseOneState;
            }
            if (ordinal == 1) {
                return this.phaseTwoState;
            }
            if (ordinal == 2) {
                SerializableHolder serializableHolder = this.request;
                // The holder is read here but not used.
                return this.phaseThreeState;
            }
        }
        return null;
    }
}
