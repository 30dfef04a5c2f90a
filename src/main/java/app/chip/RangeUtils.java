package app.chip;

/* SKELETON */
public class RangeUtils {
}
