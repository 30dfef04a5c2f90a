package app.chip;

/* SKELETON */
public class CardCaptureFragment {
    public CaptureFlow presenter;
    public Object frameView;

}
