package app.chip;

/* SKELETON */
public class ResidenceExplanationFirstLinkClickListener {
    public ChipResidenceCardExplanationFirstView arg0;

    public ResidenceExplanationFirstLinkClickListener(ChipResidenceCardExplanationFirstView arg0) {
        this.arg0 = arg0;
    }

}
