package app.chip;

/* SKELETON */
public class ListUtils {
}
