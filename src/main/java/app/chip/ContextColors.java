package app.chip;

/* SKELETON */
public class ContextColors {
    public static Object ColorImpl;

}
