package app.chip;

/* SKELETON */
public class OverlayRectUpdater {
    public CaptureFlow cardCaptureController;
    public int left;
    public int top;
    public int width;
    public int height;
    public int arg5;

    public OverlayRectUpdater(CaptureFlow cardCaptureController, int left, int top, int width, int height, int arg5) {
        this.cardCaptureController = cardCaptureController;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.arg5 = arg5;
    }

}
