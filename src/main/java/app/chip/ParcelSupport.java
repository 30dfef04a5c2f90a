package app.chip;

/* SKELETON */
public class ParcelSupport {
}
