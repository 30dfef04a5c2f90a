/*
 * Mutable state of a verification run: flags, counters, a pending session, the stored result and
 * three Flow positions. initStep chooses which Flow is active: ordinal 2 selects cardStep, 3
 * selects faceStep, 4 selects compareStep, and any other step has none. A non-null session counts
 * both as a pending request and as an error. It blocks canAdvance, which otherwise needs a face
 * step whose active Flow is in progress.
 */
package app.chip;

public final class VerifyState {

  public int errorCount;
  public int retryCount;

  public boolean finished = false;
  public boolean cancelled = false;
  public VerificationStep2 initStep = VerificationStep2.INIT_START;
  public boolean busy = false;
  public boolean failed = false;
  public boolean paused = false;

  /**
   * Non-null means pending; hasSession, hasError and canAdvance all read this.
   */
  public PendingRequest session;
  public PackedData result = null;

  public Flow cardStep = FaceFlowStep.START;
  public Flow faceStep = FlowState.START;
  public Flow compareStep = CaptureFlowState.START;

  public boolean hasCamera = true;
  public boolean hasNfc = true;
  public boolean hasNetwork = true;
  public boolean verifiedOnce = false;
  public int faceCheck;
  public int flashMode;
  public boolean frameOffPending = false;
  public boolean frameOnPending = false;
  public boolean advancePending = false;
  public boolean resultStored = false;
  public boolean active = false;
  public boolean done = false;

  /**
   * True while one of the face capture steps runs.
   */
  public final boolean isCapturing() {
    return this.initStep.isFaceStep();
  }

  public final boolean isCompleted() {
    return this.finished;
  }

  public final boolean hasSession() {
    return this.session != null;
  }

  /** Same as {@link #hasSession()}: an error or request is pending. */
  public final boolean hasError() {
    return hasSession();
  }

  /** Same as {@link #getActiveStep()}. */
  public final Flow currentStep() {
    return getActiveStep();
  }

  /**
   * For example, with no session and a face step whose active Flow reports in progress, this
   * returns true; a pending session returns false before anything else is checked.
   */
  public final boolean canAdvance() {
    if (hasSession()) {
      return false;
    }
    if(!this.initStep.isFaceStep()){
      return false;
    }
    // If isFaceStep holds for a step outside ordinals 2 to 4, step is null and the next call
    // throws NullPointerException.
    Flow step = this.getActiveStep();
    return step.isInProgress();
  }

  public final Flow getActiveStep() {
    // Selection relies on the ordinal order of VerificationStep2, so reordering its constants
    // changes which Flow is returned.
    switch (this.initStep.ordinal()) {
      case 2:
        return this.cardStep;
      case 3:
        return faceStep;
      case 4:
        return compareStep;
      default:
        return null;
    }
  }

}
