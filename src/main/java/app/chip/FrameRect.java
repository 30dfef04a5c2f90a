package app.chip;

/* SKELETON */
public class FrameRect {
    public int width;
    public int left;
    public int top;
    public int height;
    public int right;
    public int bottom;

    public FrameRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

}
