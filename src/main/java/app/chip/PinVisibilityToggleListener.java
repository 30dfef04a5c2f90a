package app.chip;

/* SKELETON */
public class PinVisibilityToggleListener {
    public ChipMyNumberInputDataView arg0;

    public PinVisibilityToggleListener(ChipMyNumberInputDataView arg0) {
        this.arg0 = arg0;
    }

}
