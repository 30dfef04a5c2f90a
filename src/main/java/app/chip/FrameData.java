package app.chip;

/* SKELETON */
public class FrameData {
    public Object data;
    public Object width;
    public Object height;
    public Object rotation;

}
