package app.chip;

/* SKELETON */
public class ResourceProvider {
}
