package app.chip;

/* SKELETON */
public class Pin1ClickListener {
    public ChipDriverLicenseInputPinView arg0;

    public Pin1ClickListener(ChipDriverLicenseInputPinView arg0) {
        this.arg0 = arg0;
    }

}
