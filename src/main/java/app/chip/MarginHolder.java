package app.chip;

/* SKELETON */
public class MarginHolder {
    public MarginHolder headerView;
    public CaptureFlow presenter;

}
