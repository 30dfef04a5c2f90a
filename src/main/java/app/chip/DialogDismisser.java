package app.chip;

/* SKELETON */
public class DialogDismisser {
    public FaceVerificationFragment view2;
    public int arg1;

    public DialogDismisser(FaceVerificationFragment view2, int arg1) {
        this.view2 = view2;
        this.arg1 = arg1;
    }

}
