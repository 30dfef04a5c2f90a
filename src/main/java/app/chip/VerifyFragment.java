package app.chip;

/* SKELETON */
public class VerifyFragment {
    public VerifyFragment frameView;
    public VerifyFragment headerView;
    public RoundRectCroppedOverlayView overlayView;
    public VectorDrawableCroppedOverlayView diagonalOverlayView;
    public float cornerRadius;

}
