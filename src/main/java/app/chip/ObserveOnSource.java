package app.chip;

/* SKELETON */
public class ObserveOnSource {
}
