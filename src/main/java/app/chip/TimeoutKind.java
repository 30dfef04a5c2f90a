package app.chip;

/* SKELETON */
public class TimeoutKind {
}
