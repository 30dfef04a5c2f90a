package app.chip;

/* SKELETON */
public class ResetLabelAction {
    public DocumentVerificationFragment3 host5;
    public int arg1;

    public ResetLabelAction(DocumentVerificationFragment3 host5, int arg1) {
        this.host5 = host5;
        this.arg1 = arg1;
    }

}
