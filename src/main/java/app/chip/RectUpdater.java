package app.chip;

/* SKELETON */
public class RectUpdater {
    public FaceVerifyPresenter presenter;
    public int x;
    public int y;
    public int width;
    public int height;
    public int arg5;

    public RectUpdater(FaceVerifyPresenter presenter, int x, int y, int width, int height, int arg5) {
        this.presenter = presenter;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.arg5 = arg5;
    }

}
