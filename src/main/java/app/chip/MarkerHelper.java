package app.chip;

/* SKELETON */
public class MarkerHelper {
}
