package app.chip;

/* SKELETON */
public class NoopMarker {
}
