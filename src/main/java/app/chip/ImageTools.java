package app.chip;

/* SKELETON */
public class ImageTools {
    public Object context;

}
