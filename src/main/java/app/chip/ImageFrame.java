package app.chip;

/* SKELETON */
public class ImageFrame {
    public int rotation;

}
