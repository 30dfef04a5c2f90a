package app.chip;

import java.util.Objects;

public final class LocationUpdateTask implements Action {
    public final int mode;
    public final CardCapturePresenter owner;
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public LocationUpdateTask(CardCapturePresenter owner, int x, int y, int width, int height, int mode) {
        this.mode = mode;
        if (this.mode != 1) {
            this.owner = owner;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        } else {
            this.owner = owner;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

    }

    @Override
    public final void run() {
        // A mode other than 0 sets only the trim rect; mode 0 sets the license rect and may
        // advance the flow.
        if (mode != 0) {
            ViewLocationInfo locationInfo = this.owner.components;
            Objects.requireNonNull(locationInfo);
            locationInfo.cropRect = new CropRect(x, y, width, height);
        } else {
            ViewLocationInfo locationInfo = this.owner.components;
            Objects.requireNonNull(locationInfo);
            locationInfo.cardRect = new CropRect(x, y, width, height);
            VerificationState state = (VerificationState) ((StateStore) this.owner.flowController.stateStore).config.state;
            // true once the capture of the current card side is complete
            boolean captureComplete = state.flowStep == FlowStep.CARD_CAPTURE_FRONT && state.frontProgress.isComplete()
                    || state.flowStep == FlowStep.CARD_CAPTURE_BACK && state.backProgress.isComplete()
                    || state.flowStep == FlowStep.CARD_CAPTURE_DIAGONAL && state.diagonalProgress.isComplete();
            // Runs processState only after the license rect is stored, so that step sees the new
            // rect.
            if (captureComplete) {
                Objects.requireNonNull(this.owner.eventLogger);
                ((StateProcessor) this.owner.flowController.stateProcessor).processState();
            }
        }

    }
}
