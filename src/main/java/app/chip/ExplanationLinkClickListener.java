package app.chip;

/* SKELETON */
public class ExplanationLinkClickListener {
    public ChipMyNumberExplanationFirstView arg0;

    public ExplanationLinkClickListener(ChipMyNumberExplanationFirstView arg0) {
        this.arg0 = arg0;
    }

}
