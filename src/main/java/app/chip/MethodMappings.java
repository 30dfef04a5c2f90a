package app.chip;

/* SKELETON */
public class MethodMappings {
    public static Object byOrdinal;

}
