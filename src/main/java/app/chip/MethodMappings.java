package app.chip;

/* SKELETON */
public class MethodMappings {
}
