package app.chip;

/* SKELETON */
public class ImageUpdater {
    public Object target;
    public Object value;

}
