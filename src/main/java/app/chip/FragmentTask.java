/*
 * A runnable that dismisses the face screen's progress dialog each time it runs; the fragment is
 * fixed at construction.
 */
package app.chip;

/** Closes the face screen's progress dialog (kind 0). */
public class FragmentTask implements Runnable {
    public FaceVerificationFragment errorFragment;
    public int arg1;

    public FragmentTask(FaceVerificationFragment errorFragment, int arg1) {
        this.errorFragment = errorFragment;
        this.arg1 = arg1;
    }

    @Override
    public void run() {
        errorFragment.dismissProgress();
    }
}
