package app.chip;

/* SKELETON */
public class CropRect {
    public int left;
    public int top;
    public int width;
    public int height;
    public int x;
    public int y;

}
