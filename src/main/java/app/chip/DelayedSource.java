package app.chip;

/* SKELETON */
public class DelayedSource {
}
