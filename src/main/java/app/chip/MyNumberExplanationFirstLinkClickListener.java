package app.chip;

/* SKELETON */
public class MyNumberExplanationFirstLinkClickListener {
    public ChipMyNumberExplanationFirstView arg0;

    public MyNumberExplanationFirstLinkClickListener(ChipMyNumberExplanationFirstView arg0) {
        this.arg0 = arg0;
    }

}
