package app.chip;

/* SKELETON */
public class ParcelSupport {
    public static int flag;

}
