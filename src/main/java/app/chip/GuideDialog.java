/*
 * A Runnable that, when run, passes itself to the shared state's showToast, so the toast shows on
 * whichever thread runs it.
 */
package app.chip;

/** Shows a capture step's toast on the face screen (on the main thread); it fades out by {@link ViewFadeOutTask}. */
public class GuideDialog extends FlowState2 implements Runnable {

    public GuideDialog(FaceVerificationFragment dialogFragment, FaceVerificationToast toast) {
        super(dialogFragment, toast);
    }

    @Override
    public void run() {
        shared.showToast(this);
    }
}
