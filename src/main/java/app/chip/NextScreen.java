package app.chip;

/* SKELETON */
public class NextScreen {
    public FaceVerificationFragment nextFragment;
    public int arg1;

    public NextScreen(FaceVerificationFragment nextFragment, int arg1) {
        this.nextFragment = nextFragment;
        this.arg1 = arg1;
    }

}
