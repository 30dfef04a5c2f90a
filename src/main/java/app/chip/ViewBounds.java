package app.chip;

/* SKELETON */
public class ViewBounds {
    public int minY;
    public boolean maxY;
    public boolean viewHeight;
    public boolean viewWidth;
    public boolean screenHeight;

}
