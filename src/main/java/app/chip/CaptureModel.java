/*
 * Holds the changeable state of a capture flow that runs in several stages. It keeps the current
 * stage, one progress task for each of three card-capture stages, view, preview, lock and flash
 * flags, a retry count and a pending request. Each capturing check pairs the stage with its own
 * progress task. It reports true only while flowState is that stage and the task's first value is
 * a CaptureEvent other than the one at ordinal 9.
 */
package app.chip;

import biometric.BiometricManager;
import logging.LoggerFactory;
import text.PaddedStringBuilders;

public final class CaptureModel {
    public CaptureState flowState;
    public ActionTask thirdProgress;
    public ActionTask secondProgress;
    public boolean isCaptureLocked;
    public PendingRequest resultHolder;
    public DocumentType2 session;
    public ActionTask firstProgress;
    public OcrFieldSelector capture;
    public boolean isFlashEnabled;
    /**
     * A null first value makes ordinal() throw, and a first value that is not a CaptureEvent fails
     * the cast. The second and third checks work the same way on their own stage and task.
     */
    public final boolean isFirstCardCapturing() {
        if (this.flowState == CaptureState.CARD_CAPTURE_FIRST && ((CaptureEvent) this.firstProgress.first).ordinal() != 9) return true;
        return false;
    }
    public boolean isViewReady;
    public BiometricManager timer;
    public final boolean isSecondCardCapturing() {
        if (this.flowState == CaptureState.CARD_CAPTURE_SECOND && ((CaptureEvent) this.secondProgress.first).ordinal() != 9) return true;
        return false;
    }
    public final boolean isThirdCardCapturing() {
        if (this.flowState == CaptureState.CARD_CAPTURE_THIRD && ((CaptureEvent) this.thirdProgress.first).ordinal() != 9) return true;
        return false;
    }
    public boolean isPreviewActive;
    /**
     * Only resultHolder decides this; the session field is not consulted.
     */
    public final boolean hasSession() {
        return this.resultHolder != null;
    }
    public int retryAttempts;
    public boolean isFinished;

    /**
     * The debug text covers only the stage, view readiness and the three progress tasks; flags,
     * retries and the session are left out.
     */
    @Override
    public final String toString() {
        StringBuilder sb = PaddedStringBuilders.builderOf("\n verificationFlow: ");
        sb.append(this.flowState);
        sb.append("\n isViewReady: ");
        sb.append(this.isViewReady);
        sb.append("\n firstProgress: ");
        sb.append(this.firstProgress);
        sb.append("\n secondProgress: ");
        sb.append(this.secondProgress);
        sb.append("\n thirdProgress: ");
        sb.append(this.thirdProgress);
        return sb.toString();
    }

    public CaptureModel() {
        flowState = CaptureState.INIT_START;
        isViewReady = false;
        isPreviewActive = false;
        isCaptureLocked = false;
        isFlashEnabled = false;
        // Three separate tasks are built so each capture stage tracks its progress on its own.
        firstProgress = new ActionTask(5, null);
        secondProgress = new ActionTask(5, null);
        thirdProgress = new ActionTask(5, null);
        timer = LoggerFactory.create();
        isFinished = false;
    }

}
