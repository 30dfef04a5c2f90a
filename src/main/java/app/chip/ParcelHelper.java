package app.chip;

/* SKELETON */
public class ParcelHelper {
}
