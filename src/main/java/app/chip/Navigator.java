/*
 * Static helpers that move the face screen's UI work onto the main thread. The dialog helpers read
 * the current error from the presenter's state on the calling thread, then post a task. That task
 * records the error in the fragment's flow before showing the dialog.
 */
package app.chip;

import android.app.Activity;

/** Runs the face presenter's screen changes on the fragment's main thread. */
public final class Navigator {
    private Navigator() {
    }

    /**
     * When the fragment is detached, getActivity returns null and the task is dropped without
     * running.
     */
    private static void runOnUi(FaceVerificationFragment fragment, Runnable task) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(task);
        }
    }

    /** The restart dialog of an error (box: an {@link ErrorDialog}). */
    public static void showDialog(final FaceVerificationFragment fragment, final ValueBox box) {
        // The code is read before posting, so the dialog shows the error present at call time even
        // if the state changes before the task runs.
        final FaceErrorCode code = errorOf(fragment);
        runOnUi(fragment, new Runnable() {
            @Override
            public void run() {
                fragment.flow.error = code;
                // The restart reason is looked up by the ErrorDialog constant's name, so both
                // enums need matching constant names; a name with no match throws
                // IllegalArgumentException on the UI thread.
                fragment.showRestartDialog(FaceRestartReason.valueOf(((ErrorDialog) box.value).name()));
            }
        });
    }

    /** The fatal dialog of an error (box: a {@link FaceFatalErrorType} with the server's title and message). */
    public static void navigate(final FaceVerificationFragment fragment, final ValueBox box) {
        final FaceErrorCode code = errorOf(fragment);
        runOnUi(fragment, new Runnable() {
            @Override
            public void run() {
                FaceFatalErrorType type = (FaceFatalErrorType) box.value;
                fragment.flow.error = code;
                fragment.showFatalDialog(type, type.label, type.description);
            }
        });
    }

    public static void navigate(FaceVerificationFragment fragment, NextScreen screen) {
        runOnUi(fragment, screen);
    }

    public static void post(FaceVerificationFragment fragment, FlashViewInitializer controller, long delayMillis) {
        // View.postDelayed already runs the task on the UI thread, so this path skips runOnUi and
        // its detached-activity check.
        fragment.flashView.postDelayed(controller, delayMillis);
    }

    public static void showGuide(FaceVerificationFragment fragment, GuideDialog dialog) {
        runOnUi(fragment, dialog);
    }

    private static FaceErrorCode errorOf(FaceVerificationFragment fragment) {
        PendingRequest error = ((VerifyState) fragment.presenter.components.controller.state).session;
        // A null session falls back to UNEXPECTED; the controller state must be a VerifyState, or
        // the cast throws ClassCastException.
        return error != null ? (FaceErrorCode) error.source : FaceErrorCode.UNEXPECTED;
    }
}
