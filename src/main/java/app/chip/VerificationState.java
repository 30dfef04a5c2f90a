/*
 * Mutable state of a card capture check: the flow step, view readiness, document type, retry
 * count, per-side CardDetector2 progress and any pending error. isProgressDone looks only at the
 * side that matches the current step.
 */
package app.chip;

import app.biometric.BiometricManager;
import app.chip2.LoggerFactory;

public final class VerificationState {

    public VerificationFlow flowStep = VerificationFlow.INIT_START;
    public boolean isViewReady = false;
    public DocumentType2 session;
    public int retryCount;
    public boolean cancelled = false;
    public boolean finished = false;
    public OcrFieldSelector result;
    public CardDetector2 frontProgress = new CardDetector2();
    public CardDetector2 backProgress = new CardDetector2();
    public CardDetector2 diagonalProgress = new CardDetector2();
    public BiometricManager clock = LoggerFactory.newThreadPool();
    public PendingRequest error;
    public boolean paused = false;

    /**
     * Step ordinal 2 checks the front, 3 the diagonal and 4 the back. A side counts as done when
     * its cardCaptureFlow ordinal is 7 or 8, so step 3 with the diagonal at ordinal 8 gives true.
     * Every other step returns false.
     */
    public final boolean isProgressDone() {
        int progressOrdinal;
        switch (flowStep.ordinal()) {
            case 2: {
                int ordinal = frontProgress.cardCaptureFlow.ordinal();
                return ordinal == 7 || ordinal == 8;
            }
            case 3: {
                progressOrdinal = diagonalProgress.cardCaptureFlow.ordinal();
                return progressOrdinal == 7 || progressOrdinal == 8;
            }
            case 4: {
                progressOrdinal = backProgress.cardCaptureFlow.ordinal();
                return progressOrdinal == 7 || progressOrdinal == 8;
            }
            default:
                return false;
        }
    }

    @Override
    public final String toString() {
        // Includes only the flow step, view readiness and the three progress objects; session,
        // retry count, error and flags are left out.
        return "\n verificationFlow: " + flowStep +
                "\n isViewReady: " + isViewReady +
                "\n frontProgress: " + frontProgress +
                "\n diagonalProgress: " + diagonalProgress +
                "\n backProgress: " + backProgress;
    }
}
