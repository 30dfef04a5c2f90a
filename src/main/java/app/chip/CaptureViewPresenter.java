package app.chip;

/* SKELETON */
public class CaptureViewPresenter {
    public LayoutState layoutState;

}
