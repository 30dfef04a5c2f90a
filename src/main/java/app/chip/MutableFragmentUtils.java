package app.chip;

/* SKELETON */
public class MutableFragmentUtils {
}
