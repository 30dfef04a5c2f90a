package app.chip;

/* SKELETON */
public enum ImageOptions {
    DEFAULT;

    public boolean width;
    public boolean height;

}
