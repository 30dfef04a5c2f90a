package app.chip;

/* SKELETON */
public class CaptureLimits {
    public int arg0;

    public CaptureLimits(int arg0) {
        this.arg0 = arg0;
    }

}
