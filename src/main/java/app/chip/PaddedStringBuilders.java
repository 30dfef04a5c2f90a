package app.chip;

/* SKELETON */
public class PaddedStringBuilders {
    public static Action instance;
    public static Object cache;
    public static Action sharedAction;

}
