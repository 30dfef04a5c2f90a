/*
 * Runnable that calls showProgress on the stored fragment when Navigator.navigate runs it on that
 * fragment's UI thread.
 */
package app.chip;

/** Moves the face screen on to the verification wait (kind 1): the progress dialog. */
public class NextScreen implements Runnable {
    public FaceVerificationFragment nextFragment;
    public int arg1;

    public NextScreen(FaceVerificationFragment nextFragment, int arg1) {
        this.nextFragment = nextFragment;
        this.arg1 = arg1;
    }

    @Override
    public void run() {
        nextFragment.showProgress();
    }
}
