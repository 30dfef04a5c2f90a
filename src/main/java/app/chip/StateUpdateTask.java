/*
 * Applies one integer to the presenter's camera config when run. Kind 0 sets the current value,
 * and also the initial value if none is set yet. Any other kind sets the alternate value.
 */
package app.chip;

public final class StateUpdateTask implements Action {
    public final int value;
    public final int kind;
    public final CardCapturePresenter presenter;

    public StateUpdateTask(CardCapturePresenter presenter, int value, int kind) {
        this.kind = kind;
        if (kind != 1) {
            this.presenter = presenter;
            this.value = value;
            return;
        }
        this.presenter = presenter;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CameraConfig cameraConfig = this.presenter.cameraConfig;
                int i = this.value;
                // The first value set is kept as the initial one
                if (cameraConfig.initialValue == 0) {
                    cameraConfig.initialValue = i;
                }
                cameraConfig.currentValue = i;
                break;
            default:
                CardCapturePresenter cardCapturePresenter = this.presenter;
                cardCapturePresenter.cameraConfig.alternateValue = this.value;
                break;
        }
    }
}
