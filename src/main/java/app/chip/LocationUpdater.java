package app.chip;

/* SKELETON */
public class LocationUpdater {
}
