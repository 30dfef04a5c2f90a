/*
 * Runs one of two actions on a card-capture presenter, chosen by mode. Mode 0 asks the chip state
 * handler to process its state. Any other mode resets the capture verification state to its
 * starting values and then posts a new ApduResult to the reporter's executor.
 */
package app.chip;

import app.reader.ApduResult;

import java.util.HashMap;
import java.util.Objects;

public final class FlowResetAction implements Action {
    public final int mode;
    public final CardCapturePresenter owner;

    public FlowResetAction(CardCapturePresenter owner, int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.owner = owner;
            return;
        }
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Any mode other than 0, including 1, takes the reset path.
        switch (this.mode) {
            case 0:
                ((ChipStateHandler) this.owner.components.stateHandler).processState();
                return;
            default:
                KpiReporter2 reporter = (KpiReporter2) this.owner.components.reporter;
                VerificationState state = (VerificationState) reporter.session.primary;
                state.flowStep = FlowStep.INIT_START;
                state.paused = false;
                // The front, back and diagonal detectors each return to START with zero status and
                // zero stable count, and are re-enabled.
                CardDetector2 front = state.frontProgress;
                VerificationState3 start = VerificationState3.START;
                front.cardCaptureFlow = start;
                front.cardDetectionStatus = 0;
                front.stableCounter = 0;
                front.enabled = true;
                CardDetector2 back = state.backProgress;
                back.cardCaptureFlow = start;
                back.cardDetectionStatus = 0;
                back.stableCounter = 0;
                back.enabled = true;
                CardDetector2 diagonal = state.diagonalProgress;
                diagonal.cardCaptureFlow = start;
                diagonal.cardDetectionStatus = 0;
                diagonal.stableCounter = 0;
                diagonal.enabled = true;
                state.lastResult = null;
                state.busy = false;
                state.cancelled = false;
                DetectionState detection = reporter.detectionState;
                Objects.requireNonNull(detection);
                // A fresh origin and a zero scale discard the previous detection geometry.
                detection.origin = new Coordinates();
                detection.scale = 0.0;
                ((HashMap) reporter.storage.cache).clear();
                // attempts is read, not reset, so the attempt count survives the reset and is
                // passed on.
                VerificationState state2 = (VerificationState) reporter.session.primary;
                state2.isViewReady = true;
                DocumentType2 documentType = state2.documentType;
                int attempts = state2.attempts;
                TextPair label = reporter.config.label;
                // Posting comes last so the queued task starts from the reset state, view-ready
                // flag included.
                reporter.executor.post(new ApduResult(reporter, label, documentType, attempts));
                return;
        }
    }
}
