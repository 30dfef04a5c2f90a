package app.chip;

/* SKELETON */
public class Pin2ClickListener {
    public ChipDriverLicenseInputPinView arg0;

    public Pin2ClickListener(ChipDriverLicenseInputPinView arg0) {
        this.arg0 = arg0;
    }

}
