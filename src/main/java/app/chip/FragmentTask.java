package app.chip;

/* SKELETON */
public class FragmentTask {
    public FaceVerificationFragment errorFragment;
    public int arg1;

    public FragmentTask(FaceVerificationFragment errorFragment, int arg1) {
        this.errorFragment = errorFragment;
        this.arg1 = arg1;
    }

}
