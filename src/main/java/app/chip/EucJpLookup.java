package app.chip;

/* SKELETON */
public class EucJpLookup {
    public Object data;
    public int width;
    public int height;
    public Object rotation;
    public static Object table;

}
