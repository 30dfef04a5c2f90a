/*
 * Action that stores a rectangle on the presenter's ViewLocationInfo, with mode choosing the
 * field: 0 sets licenseFrameRect and any other value sets trimFrameRect. In mode 0 it also reads
 * the verification state from the flow controller's state store. When the current card-capture
 * step reports complete progress, it runs the flow controller's state processor.
 */
package app.chip;

import java.util.Objects;

public final class LocationUpdateTask implements Action {
    public final int mode;
    public final CardCapturePresenter owner;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    /**
     * Both constructor branches assign the same fields, so mode only matters in run.
     */
    public LocationUpdateTask(CardCapturePresenter owner, int left, int top, int right, int bottom, int mode) {
        this.mode = mode;
        if (this.mode != 1) {
            this.owner = owner;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        } else {
            this.owner = owner;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

    }

    @Override
    public final void run() {
        if (mode != 0) {
            ViewLocationInfo locationInfo = this.owner.components;
            int left = this.left;
            int top = this.top;
            int right = this.right;
            int bottom = this.bottom;
            // A null ViewLocationInfo throws NullPointerException here, and then no rect is
            // stored.
            Objects.requireNonNull(locationInfo);
            locationInfo.trimFrameRect = new FrameRect(left, top, right, bottom);
        } else {
            ViewLocationInfo locationInfo = this.owner.components;
            int left = this.left;
            int top = this.top;
            int right = this.right;
            int bottom = this.bottom;
            Objects.requireNonNull(locationInfo);
            locationInfo.licenseFrameRect = new FrameRect(left, top, right, bottom);
            // The cast expects the state store's config to hold a VerificationState; any other
            // type throws ClassCastException.
            VerificationState state = (VerificationState) ((StateStore) this.owner.flowController.stateStore).config.state;
            // true once the capture of the current card side is complete
            boolean captureComplete = state.flowStep == FlowStep.CARD_CAPTURE_FRONT && state.frontProgress.isComplete()
                    || state.flowStep == FlowStep.CARD_CAPTURE_BACK && state.backProgress.isComplete()
                    || state.flowStep == FlowStep.CARD_CAPTURE_DIAGONAL && state.diagonalProgress.isComplete();
            // Example: step CARD_CAPTURE_BACK with backProgress complete triggers processing even
            // if frontProgress is incomplete; a step outside the three capture steps never does.
            if (captureComplete) {
                // A null eventLogger throws NullPointerException before the state processor runs.
                Objects.requireNonNull(this.owner.eventLogger);
                ((StateProcessor) this.owner.flowController.stateProcessor).processState();
            }
        }

    }
}
