/*
 * Runnable that performs one of two actions on a FaceVerificationFragment: mode 0 asks the
 * fragment's resetter to retry, and any other mode removes the listeners of its flash view.
 */
package app.chip;

public final class ActionRunnable implements Runnable {

    public final int mode;
    public final FaceVerificationFragment target;

    public ActionRunnable(final FaceVerificationFragment faceVerificationFragment, final int action) {
        this.mode = action;
        if (action != 1) {
            this.target = faceVerificationFragment;
        } else {
            this.target = faceVerificationFragment;
        }
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.target.resetter.onRetry();
                break;
            default:
                this.target.flashView.removeListeners();
                break;
        }
    }
}
