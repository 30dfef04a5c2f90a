package app.chip;

/* SKELETON */
public class ResourceDrawables {
}
