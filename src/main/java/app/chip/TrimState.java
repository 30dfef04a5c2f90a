package app.chip;

/* SKELETON */
public class TrimState {
    public RectBounds previewRect;
    public RectBounds captureRect;

}
