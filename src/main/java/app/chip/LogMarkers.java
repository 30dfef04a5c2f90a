package app.chip;

/* SKELETON */
public class LogMarkers {
}
