package app.chip;

/* SKELETON */
public class PreviewRectUpdater {
    public FaceVerificationPresenter presenter;
    public int left;
    public int top;
    public int width;
    public int height;
    public int arg5;

    public PreviewRectUpdater(FaceVerificationPresenter presenter, int left, int top, int width, int height, int arg5) {
        this.presenter = presenter;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.arg5 = arg5;
    }

}
