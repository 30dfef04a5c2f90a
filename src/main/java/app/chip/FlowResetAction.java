package app.chip;

/**
 * Work posted to the capture thread: mode 0 handles a dismissed guide toast, mode 1 starts the
 * capture again from the beginning (after the restart dialog).
 */
public final class FlowResetAction implements Action {
    public final int mode;
    public final CardCapturePresenter owner;

    public FlowResetAction(CardCapturePresenter owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.mode == 0) {
            this.owner.components.uploadUseCase.processState();
        } else {
            this.owner.components.captureStarter.restart();
        }
    }
}
