package app.chip;

/* SKELETON */
public class ExplanationFirstLinkClickListener {
    public ChipDriverLicenseExplanationFirstView arg0;

    public ExplanationFirstLinkClickListener(ChipDriverLicenseExplanationFirstView arg0) {
        this.arg0 = arg0;
    }

}
