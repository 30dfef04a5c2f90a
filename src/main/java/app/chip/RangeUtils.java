package app.chip;

/* SKELETON */
public class RangeUtils {
    public static Codec codec;

}
