package app.chip;

/* SKELETON */
public class CollectionUtils {
}
