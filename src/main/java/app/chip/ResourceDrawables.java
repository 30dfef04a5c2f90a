package app.chip;

/* SKELETON */
public class ResourceDrawables {
    public static Object DrawableImpl;

}
