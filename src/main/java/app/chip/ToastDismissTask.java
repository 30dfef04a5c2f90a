/*
 * Runs when a verification toast goes away: it checks the toast against the current step, logs a
 * mismatch, and advances anyway.
 */
package app.chip;

/**
 * A step's toast has gone: the step goes on, and the facial muscle step's time limit starts again so
 * that the step has its full time after the toast. A toast that does not belong to the current step
 * is logged.
 */
public final class ToastDismissTask implements Action {
    public final FaceVerifyPresenter presenter;
    public final FaceVerificationToast toast;

    public ToastDismissTask(FaceVerifyPresenter presenter, FaceVerificationToast toast) {
        this.presenter = presenter;
        this.toast = toast;
    }

    @Override
    public void run() {
        StepController controller = presenter.components.controller;
        VerifyState state = (VerifyState) controller.state;
        VerificationStep2 step = state.initStep;
        // A FACE_FRONT or MUSCLE toast must match its own step; any other toast is accepted during
        // any flash step.
        boolean stepMatches = toast == FaceVerificationToast.FACE_FRONT ? step == VerificationStep2.FACE_FRONT
                : toast == FaceVerificationToast.MUSCLE ? step == VerificationStep2.FACE_MUSCLE : step.isFlashStep();
        if (!stepMatches) {
            ((AnalyticsTracker) presenter.analytics).reportFailure("onToastViewModelCurrentFlowMismatch",
                    String.format("toastViewModel: %s, currentFlow: %s, currentSubFlow: %s", toast, step, state.currentStep()));
        }
        // Advance is requested even on a mismatch, so a toast from another step still moves the
        // flow on.
        controller.advance();
        // The muscle timer restarts only while that step is not yet complete; for other steps no
        // timer is touched.
        if (step == VerificationStep2.FACE_MUSCLE && !state.isCompleted()) {
            presenter.components.muscleTimeout.timer.start();
        }
    }
}
