package app.chip;

/* SKELETON */
public class PinVisibilityClickListener {
    public ChipDriverLicenseInputPinEditView arg0;

    public PinVisibilityClickListener(ChipDriverLicenseInputPinEditView arg0) {
        this.arg0 = arg0;
    }

}
