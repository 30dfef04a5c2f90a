package app.chip;

/* SKELETON */
public class SequenceObserver {
}
