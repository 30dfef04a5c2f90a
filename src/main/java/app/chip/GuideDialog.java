package app.chip;

/* SKELETON */
public class GuideDialog {
    public FaceVerificationFragment dialogFragment;
    public FaceVerificationToast arg1;

    public GuideDialog(FaceVerificationFragment dialogFragment, FaceVerificationToast arg1) {
        this.dialogFragment = dialogFragment;
        this.arg1 = arg1;
    }

}
